/*
 * Hosts two logos, one for the issuer and one for the payment system, in a layout inflated from a
 * resource. Each setter starts a background download whose decoded bitmap is then shown in its
 * image view. Each logo keeps at most one task reference: a new request cancels the earlier task
 * if it is still live, and detaching the view cancels both tasks and clears both references.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import ru.selranex.dgismobile.gassdk.business.R;

public final class BrandingView extends RelativeLayout {

  private ImageView viewIssuerImage;
  private ImageView viewPsImage;
  private DownloadImageTask downloadIssuerImageImageTask;
  private DownloadImageTask downloadPsImageImageTask;

  public BrandingView(Context context) {
    super(context);
    init(null, 0);
  }

  public BrandingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public BrandingView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  /**
   * Runs from every constructor, so both image fields are set before any setter can use them;
   * attrs and defStyle are not read here.
   */
  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.view_branding, this);
    viewIssuerImage = findViewById(R.id.otp_page_issuerImage);
    viewPsImage = findViewById(R.id.otp_page_psImage);
  }

  /**
   * Cancelling here means a download that finishes after the view leaves the window does not reach
   * onPostExecute, because a cancelled AsyncTask gets onCancelled instead.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (downloadIssuerImageImageTask != null) {
      downloadIssuerImageImageTask.cancel(true);
    }

    if (downloadPsImageImageTask != null) {
      downloadPsImageImageTask.cancel(true);
    }

    downloadIssuerImageImageTask = null;
    downloadPsImageImageTask = null;

  }

  /**
   * An AsyncTask instance can be executed only once, so each call builds a new task, after
   * cancelling the previous one so a slow earlier download cannot overwrite the newer logo.
   */
  public void setBankLogo(String bankLogoURL) {
    if (downloadIssuerImageImageTask != null && !downloadIssuerImageImageTask.isCancelled()) {
      downloadIssuerImageImageTask.cancel(true);
    }

    downloadIssuerImageImageTask = new DownloadImageTask(viewIssuerImage);
    downloadIssuerImageImageTask.execute(bankLogoURL);
  }

  public void setPaySystemLogo(String psLogoURL) {
    if (downloadPsImageImageTask != null && !downloadPsImageImageTask.isCancelled()) {
      downloadPsImageImageTask.cancel(true);
    }

    downloadPsImageImageTask = new DownloadImageTask(viewPsImage);
    downloadPsImageImageTask.execute(psLogoURL);
  }

  private static final class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Held weakly so a pending download does not keep the image view, and through it the layout,
     * in memory.
     */
    private final WeakReference<ImageView> bmImage;

    DownloadImageTask(ImageView bmImage) {
      this.bmImage = new WeakReference<>(bmImage);
    }

    /**
     * Only the first URL is used; a bad URL, a network error or undecodable data all end as null.
     */
    protected Bitmap doInBackground(String... urls) {
      String urldisplay = urls[0];
      Bitmap bitmap = null;
      try (InputStream in = new URL(urldisplay).openStream()) {
        bitmap = BitmapFactory.decodeStream(in);
      } catch (Exception e) {
        // intentional
      }
      return bitmap;
    }

    /**
     * A null result leaves whatever image was already shown, and a view already collected is
     * skipped.
     */
    protected void onPostExecute(Bitmap result) {
      if (result != null) {
        ImageView img = bmImage.get();
        if (img != null) {
          img.setImageBitmap(result);
        }
      }
    }
  }

}
