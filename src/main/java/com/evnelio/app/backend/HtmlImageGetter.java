/*
 * Supplies images to Html.fromHtml by returning an empty placeholder drawable at once and filling
 * it in later. getDrawable starts an AsyncTask per image that decodes an inline base64 data URI or
 * downloads the URL in the background. On the UI thread the task puts the result inside the
 * placeholder, sizes it and re-sets the TextView's text so the layout picks up the new size. The
 * view given to the constructor must be a TextView whose parent is a View.
 */
package com.evnelio.app.backend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {
    Context context;
    private View view;

    public HtmlImageGetter(View t, Context context) {
        this.context = context;
        this.view = t;
    }
    public Drawable getDrawable(String source) {
        WrappingBitmapDrawable holder = new WrappingBitmapDrawable();
        // Zero bounds keep the placeholder from taking space before the image arrives.
        holder.setBounds(0 , 0, 0, 0);

        // Casts the stored view to TextView and reads its parent's measured size.
        ImageLoadTask task = new ImageLoadTask(holder, ((View)view.getParent()).getMeasuredWidth(), ((View)view.getParent()).getMeasuredHeight(), (TextView)view);
        task.execute(source);

        return task.holder;
    }

    private class ImageLoadTask extends AsyncTask<String, Void, Drawable> {
        WrappingBitmapDrawable holder;
        TextView textView;

        protected Drawable doInBackground(String... strings) {
            String source = strings[0];

            // Data URIs are decoded locally without any network access.
            if (source != null && source.startsWith("data:image")) {
                try {
                    // The part after ";base64," is the payload; without that separator data[1]
                    // throws, and the catch returns null.
                    String[] data = source.split(";base64,");
                    data[1] = data[1].trim();

                    byte[] imageAsBytes = Base64.decode(data[1], 0);
                    Bitmap bm = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                    Drawable result = new BitmapDrawable(context.getResources(), bm);
                    result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());

                    return result;
                } catch (Exception e) {
                    return null;
                }
            } else {
                try {
                    URL url = new URL(source);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    // Sets a browser-style User-agent header on the download request.
                    connection.setRequestProperty("User-agent", "Mozilla/4.0");

                    try {
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        Bitmap bm = BitmapFactory.decodeStream(input, null, null);
                        input.close();

                        Drawable result = new BitmapDrawable(context.getResources(), bm);
                        result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());

                        return result;
                    }
                    catch (Exception ex) {
                        // Any failure yields null, which leaves the placeholder empty and
                        // zero-sized.
                        return null;
                    } finally {
                        // The connection is closed on both the success and failure paths.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        }

        protected void onPostExecute(Drawable result) {
            if (result == null) return;

            holder.wrappedDrawable = result;

            // The placeholder takes the image's own size in place of its zero bounds.
            holder.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
            holder.setGravity(Gravity.CENTER);

            CharSequence t = this.textView.getText();
            // Setting the same text again makes the TextView lay out once more with the
            // placeholder's new bounds.
            this.textView.setText(t);
        }

        private ImageLoadTask(WrappingBitmapDrawable holder, int parentWidth, int parentHeight, TextView view) {
            this.holder = holder;
            this.textView = view;
        }
    }
}
