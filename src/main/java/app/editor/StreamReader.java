/*
 * Fetches a URL with an HTTP GET and returns the response body as text, or null on any failure.
 * fetchText opens the connection, wraps its stream in a buffer and passes it to readStream, which
 * reads it line by line and then closes it. Errors are logged under TAG by exception type instead
 * of being thrown.
 */
package app.editor;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class StreamReader {
    public static final String TAG;

    static {
        TAG = "Ga";
    }
    
    /**
     * readLine strips line endings and a '\n' is added after each line, so 'a\r\nb' becomes
     * 'a\nb\n' and an empty stream gives ''.
     */
    public final String readStream(InputStream is) {
        // Reads the whole stream as text, one line at a time
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // After a read error the body is incomplete, so null is returned as for a failed fetch.
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in finally on both the success and error paths. A failure to
            // close is only printed and does not change the result.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public String fetchText(String url) {
        try {
            URL completeUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) completeUrl.openConnection();
            httpURLConnection.setRequestMethod("GET");
            // For error statuses such as 404, getInputStream throws an IOException, so those
            // responses reach the catch below and the method returns null.
            InputStream in = new BufferedInputStream(httpURLConnection.getInputStream());
            return readStream(in);
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
        } catch (Exception e) {
            // The final catch also covers runtime errors such as a failed cast, so callers get
            // null rather than an exception.
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }
}
