package pro.task24worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows an error passed as the "title", "text" and "details" extras. The details are added under
 * the text only where they say more than it.
 */
public class ErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String text = intent.getStringExtra("text");
        String details = intent.getStringExtra("details");

        setTitle(intent.getStringExtra("title"));

        TextView tvText = new TextView(this);
        tvText.setText(details == null || details.equals(text) ? text : text + "\n\n" + details);
        setContentView(tvText);
    }
}
