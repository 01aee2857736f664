package b.b.c;

import androidx.appcompat.app.AppCompatActivity;

/** Shim: androidx.appcompat's AppCompatActivity under the name the code uses. */
public class i extends AppCompatActivity {
}
