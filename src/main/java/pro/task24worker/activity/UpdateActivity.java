/*
 * Shows an offer to update the app, with title, text and version taken from intent extras. The
 * details button asks SoftServer for that version's release info and appends its date and
 * description to the text. The update button downloads the APK in an AsyncTask into a cache
 * directory under a progress dialog, then finishes and opens the file with an ACTION_VIEW intent
 * for the package-archive type. The isDestroyed flag is shared with the task, so a download that
 * ends after the activity is gone does not touch the dialog or start the installer.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import pro.task24worker.R;
import pro.task24worker.server.ServerResponseHandler;
import pro.task24worker.server.SoftServer;
import pro.task24worker.server.SoftServerParamsInfo;
import pro.task24worker.server.SoftServerResponseInfo;

public class UpdateActivity extends Activity {

    /**
     * Intent extra keys that the launcher must fill; VERSION is used only to request release
     * details.
     */
    public static final String TITLE = "title";// заголовок
    public static final String TEXT = "text";// текст
    public static final String VERSION = "version";

    private TextView tvText;
    private Button btDetails;
    /**
     * Set in onDestroy and read in onPostExecute; both run on the main thread.
     */
    private boolean isDestroyed = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay first.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.update);

        // Full width, but only as tall as the content, so the screen sits like a dialog.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        Intent intent = getIntent();
        final String title = intent.getStringExtra(TITLE);
        final String text = intent.getStringExtra(TEXT);
        final String version = intent.getStringExtra(VERSION);

        tvText = (TextView) findViewById(R.id.tvText);
        btDetails = (Button) findViewById(R.id.btDetails);
        Button btUpdate = (Button) findViewById(R.id.btUpdate);
        Button btClose = (Button) findViewById(R.id.btClose);

        setTitle(title);
        tvText.setText(text);

        btDetails.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDetails(version);
            }
        });

        btUpdate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                updateApp();
            }
        });

        btClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Turns on the title-bar spinner, which onFinish turns off. Only a response without an error
     * flag changes the text; the details button is then hidden, so the info is appended at most
     * once. After an error response the button stays, allowing another try.
     */
    private void showDetails(String version) {
        setProgressBarIndeterminateVisibility(true);
        // получить информацию о выпуске
        SoftServerParamsInfo params = new SoftServerParamsInfo(version);
        SoftServer server = new SoftServer(this);
        server.info(params,
                new ServerResponseHandler<SoftServerResponseInfo>(
                        SoftServerResponseInfo.class) {

                    final String LOG_TAG = "SoftServerInfo";
                    final String TITLE = "Подробности";

                    @Override
                    public void onSuccess(SoftServerResponseInfo response) {
                        if (!response.isError()) {
                            tvText.setText(tvText.getText()
                                    + "\n"
                                    + "Дата выхода: "
                                    + new SimpleDateFormat("dd.MM.yyyy",
                                            Locale.US).format(response
                                            .getDate()) + "\n"
                                    + "Описание: \n" + response.getComment());
                            btDetails.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        setProgressBarIndeterminateVisibility(false);
                    }
                });
    }

    private void updateApp() {
        progressDialog = new ProgressDialog(this);
        new AsyncTask<String, Integer, File>() {

            // The download address is fixed and does not depend on the version extra; the file
            // name is fixed too, so each download overwrites the previous one.
            private final String URL = "https://downloads.example/app.apk";
            private final String APK = "task24.apk";
            private Exception m_error = null;

            @Override
            protected void onPreExecute() {
                progressDialog.setMessage("Получение обновления...");
                progressDialog.setCancelable(false);
                // A placeholder maximum until doInBackground replaces it with the reported content
                // length.
                progressDialog.setMax(1);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            protected File doInBackground(String... params) {
                HttpURLConnection urlConnection = null;
                FileOutputStream fos = null;
                InputStream inputStream = null;
                try {
                    URL url = new URL(URL);
                    urlConnection = (HttpURLConnection) url
                            .openConnection();

                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoOutput(false);
                    urlConnection.connect();

                    File file;
                    // Prefers the external cache and falls back to the internal cache when
                    // getExternalCacheDir returns null.
                    if (getExternalCacheDir() != null) {
                        file = new File(getExternalCacheDir().getPath()
                                .concat("/").concat(APK));
                    } else {
                        file = new File(getCacheDir().getPath().concat("/")
                                .concat(APK));
                    }
                    fos = new FileOutputStream(file);

                    inputStream = urlConnection.getInputStream();

                    // getContentLength returns -1 when the server reports no length.
                    int totalSize = urlConnection.getContentLength();
                    progressDialog.setMax(totalSize);
                    int downloadedSize = 0;

                    byte[] buffer = new byte[1024];
                    int bufferLength;
                    // read returns -1 at end of stream, which ends the loop. Progress carries the
                    // running total, so after three full 1024-byte reads it reports 3072.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        publishProgress(downloadedSize);
                    }

                    // The finally block still runs after this return, closing both streams and
                    // disconnecting.
                    return file;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    m_error = e;
                } catch (IOException e) {
                    e.printStackTrace();
                    m_error = e;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the UI thread with the latest cumulative byte count.
                progressDialog.setProgress(values[0]);
            }

            @Override
            protected void onPostExecute(File file) {
                // After onDestroy the dialog is already dismissed, so a late result is dropped
                // without a toast or installer launch.
                if (!isDestroyed) {
                    progressDialog.dismiss();
                    if (m_error != null) {
                        m_error.printStackTrace();
                        Toast.makeText(UpdateActivity.this,
                                "Не удалось получить обновление",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Closes this screen, then starts the installer on the file through a
                        // file-scheme Uri.
                        finish();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file),
                                "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                }
            }

        }.execute();
    }
}
