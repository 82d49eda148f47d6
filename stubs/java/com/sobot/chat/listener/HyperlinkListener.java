// Stand-in for Sobot's HyperlinkListener: links, e-mail addresses and phone numbers tapped in a chat.
package com.sobot.chat.listener;

public interface HyperlinkListener {

    void onUrlClick(String url);

    void onEmailClick(String email);

    void onPhoneClick(String phone);
}
