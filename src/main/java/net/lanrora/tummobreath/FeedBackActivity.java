/*
 * Collects free-text feedback and an optional email address and posts them through a
 * FeedbackMailer, then closes the screen. The click handler reads both fields and puts a
 * placeholder in the email field when it is blank. It then enqueues the request with the mailer
 * itself as callback, shows a thank-you toast and finishes without waiting for a reply.
 */
package net.lanrora.tummobreath;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.media.mail.FeedbackMailer;

import androidx.appcompat.app.AppCompatActivity;

public class FeedBackActivity extends AppCompatActivity {
    public FeedbackMailer feedbackMailer;
    public Button sendButton;
    public EditText feedbackText;
    public TextView emailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_feedback);

        // The mailer is created before the listener is attached, so the click handler can rely on
        // the field being set.
        feedbackMailer = new FeedbackMailer();

        sendButton = findViewById(R.id.btnSendFeedback);
        feedbackText = findViewById(R.id.editText2);
        emailText = findViewById(R.id.txtEmail);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty feedback field makes the click do nothing at all, so the screen stays
                // open.
                if (!feedbackText.getText().toString().equals("")) {
                    if (emailText.getText().toString().equals("")) {
                        // The placeholder is written into the field itself, so it is what gets
                        // read back and sent just below.
                        emailText.setText("No Email");
                    }
                    FeedbackMailer mailer = feedbackMailer;
                    String feedback = feedbackText.getText().toString();
                    String email = emailText.getText().toString();
                    // the request is sent from the main thread
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    // The activity finishes right after enqueueing, so the request's outcome
                    // reaches only the mailer and never this screen.
                    mailer.api.postFeedback("Tummobreath User", email, "", "Feedback", feedback).enqueue(mailer);
                    Toast.makeText(getApplicationContext(), "Thank you!", Toast.LENGTH_LONG).show();
                    FeedBackActivity.this.finish();
                }
            }
        });

    }
}
