/*
 * Groups three callback interfaces: show and dismiss events, a share-success notice, and custom
 * share handling.
 */
package com.cynolor.app.base.widget.dialog.base;

public interface IShare {
    interface ShareLife {
        void onShow();

        void onDissmiss();
    }
    interface SuccessNotice{
        void shareSuccess();
    }

    interface CustomShare {
        boolean isGoOn();

        void timeline();
        void friend();
    }
}
