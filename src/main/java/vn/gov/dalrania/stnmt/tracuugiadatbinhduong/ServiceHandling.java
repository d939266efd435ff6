/*
 * Sends one HTTP request with the Apache client and returns the whole response body as text, or
 * null when the request or the read throws. POST puts the parameters in a UTF-8 form-encoded body;
 * GET appends them as a UTF-8 query string. Each call builds its own client and shuts it down
 * before returning.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServiceHandling {
    public static final int GET = 1;
    public static final int POST = 2;

    public String call(String url, int method, List<NameValuePair> params) {
        String response = null;
        InputStream inputStream = null;
        DefaultHttpClient client = new DefaultHttpClient();

        try {
            HttpResponse httpResponse = null;
            // A method code other than GET or POST leaves httpResponse null. The next line then
            // throws, the exception is logged, and the call returns null.
            if (method == POST) {
                HttpPost post = new HttpPost(url);
                if (params != null)
                    post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                httpResponse = client.execute(post);
            } else if (method == GET) {
                if (params != null)
                    url += "?" + URLEncodedUtils.format(params, "utf-8");
                HttpGet get = new HttpGet(url);
                httpResponse = client.execute(get);
            }
            inputStream = httpResponse.getEntity().getContent();
        } catch (Exception e) {
            Log.d("My error", e.toString());
        }

        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
            inputStream.close();
            response = builder.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error: " + e.toString());
        }
        // Releases the connection, and with it the stream, whether or not the read succeeded.
        client.getConnectionManager().shutdown();
        return response;
    }

}
