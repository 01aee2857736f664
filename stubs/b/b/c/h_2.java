package b.b.c;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Shim: androidx.appcompat's AlertDialog under the name the code uses; {@link a_2} is its Builder,
 * whose params the code sets field by field.
 */
public class h_2 {
    public final AlertDialog dialog;

    public h_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        /** Sets the positive button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.h = text;
            a.i = listener;
            return this;
        }

        /** Creates the dialog from the params. */
        public h_2 a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.context)
                    .setTitle(a.e)
                    .setMessage(a.g)
                    .setCancelable(a.l);
            if (a.c != 0) {
                builder.setIcon(a.c);
            }
            if (a.h != null) {
                builder.setPositiveButton(a.h, a.i);
            }
            if (a.j != null) {
                builder.setNegativeButton(a.j, a.k);
            }
            return new h_2(builder.create());
        }

        /** The builder's params: c icon id, e title, g message, h/i positive, j/k negative, l cancelable. */
        public static class Params {
            public final Context context;
            public int c;
            public CharSequence e;
            public CharSequence g;
            public CharSequence h;
            public DialogInterface.OnClickListener i;
            public CharSequence j;
            public DialogInterface.OnClickListener k;
            public boolean l = true;

            public Params(Context context) {
                this.context = context;
            }
        }
    }
}
