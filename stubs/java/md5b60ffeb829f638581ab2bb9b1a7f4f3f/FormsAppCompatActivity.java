// Stand-in for Xamarin.Forms' FormsAppCompatActivity Java peer: a plain AppCompatActivity.
package md5b60ffeb829f638581ab2bb9b1a7f4f3f;

import android.support.v7.app.AppCompatActivity;

public class FormsAppCompatActivity extends AppCompatActivity {
}
