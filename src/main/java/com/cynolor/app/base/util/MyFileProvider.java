/*
 * An empty FileProvider subclass that inherits all behaviour and adds nothing.
 */
package com.cynolor.app.base.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
