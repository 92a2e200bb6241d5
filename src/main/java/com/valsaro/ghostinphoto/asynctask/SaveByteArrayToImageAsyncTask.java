/*
 * Builds a JPEG off the UI thread, either from camera bytes with stickers drawn over them or from
 * a rendered View, and writes it to external storage. Callers set the data, angle, view and
 * listener through the constructor and setters before execute(). onPreExecute calls onStartSaving,
 * then doInBackground picks the source by isFromCamera and passes the bitmap to
 * saveBitmapToStorage. onPostExecute clears the view reference and hands the returned path, or an
 * empty string on failure, to onSavingComplete.
 */
package com.valsaro.ghostinphoto.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.valsaro.ghostinphoto.MyApplication;
import com.valsaro.ghostinphoto.helpers.ResourceHelper;
import com.valsaro.ghostinphoto.models.StickerViewInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The String result is the saved file path that AsyncTask delivers to onPostExecute; both Void
 * type parameters mean execute() takes no arguments.
 */
public class SaveByteArrayToImageAsyncTask extends AsyncTask <Void,Void,String> {
  final String TAG = getClass().getSimpleName();

  //parameter
  private boolean isFromCamera;
  private int ghostDrawable;
  private byte[]data;
  /**
   * Rotation in degrees that rotateImage applies to decoded camera data; the view path does not
   * use it.
   */
  private int angle;
  private View view;
  private float ghostWidthRatio, ghostHeightRatio;
  private float positionXRatio,positionYRatio;

  private float alpha;
  public int getAngle() {
    return angle;
  }

  public void setAngle(int angle) {
    this.angle = angle;
  }



  public void setOnSaveImageListener(OnSaveImageListener onSaveImageListener) {
    this.onSaveImageListener = onSaveImageListener;
  }

  private OnSaveImageListener onSaveImageListener;

  public View getView() {
    return view;
  }

  public void setView(View view) {
    this.view = view;
  }

  public float getGhostHeightRatio() {
    return ghostHeightRatio;
  }

  public void setGhostHeightRatio(float ghostHeightRatio) {
    this.ghostHeightRatio = ghostHeightRatio;
  }

  public float getGhostWidthRatio() {
    return ghostWidthRatio;
  }

  public void setGhostWidthRatio(float ghostWidthRatio) {
    this.ghostWidthRatio = ghostWidthRatio;
  }


  private ArrayList<StickerViewInfo> stickerViewInfos;

  /**
   * Sets alpha to fully opaque. The no-argument constructor leaves data and stickerViewInfos null,
   * and the camera path dereferences both, so that constructor fits only the view path with
   * setView.
   */
  public SaveByteArrayToImageAsyncTask(byte[] data, ArrayList<StickerViewInfo> stickerViewInfos, boolean isFromCamera) {
    this.data = data;
    this.isFromCamera = isFromCamera;
    this.stickerViewInfos = stickerViewInfos;
    alpha = 1f;
  }
  public  SaveByteArrayToImageAsyncTask(){
  }

  @Override
  protected String doInBackground(Void... voids) {

    Bitmap bitmap;
    // Runs on the worker thread. The camera branch needs data, angle and stickerViewInfos; the
    // other branch needs a view passed to setView.
    if(isFromCamera == true){
      bitmap = getBitmapFromCamera();
    }else {
      bitmap = getBitmapFromView(this.view);
    }
    return saveBitmapToStorage(bitmap);

  }
  public Bitmap getBitmapFromCamera(){

    // Decodes the raw bytes and rotates them before any sizing, so the sticker ratios below are
    // measured against the rotated width and height.
    Bitmap photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    photoBitmap  = rotateImage(photoBitmap, angle);
    //draw a new image base on photoBitmap
    int wid = photoBitmap.getWidth();
    int hgt = photoBitmap.getHeight();

    // A blank ARGB_8888 target of the rotated size; the photo is copied onto it before stickers
    // are drawn over it.
    Bitmap bitmap = Bitmap.createBitmap(wid, hgt, Bitmap.Config.ARGB_8888);
    //draw the stickers over the photo
    if (stickerViewInfos.size()>0) {
      for (int i = 0; i<stickerViewInfos.size(); i++){
        StickerViewInfo ghostInfo = stickerViewInfos.get(i);
        Canvas comboImage = new Canvas(bitmap);
        comboImage.drawBitmap(photoBitmap, 0f, 0f, null);

        Drawable drawableGhost = ResourceHelper.getDrawbleById(ghostInfo.getResId());

        // Sticker x, y and height are fractions of the photo size. For example, on a 1000x2000
        // photo with x=0.1, y=0.2 and height=0.25, the result is positionX=100, positionY=400 and
        // height=500.
        int positionXInt = (int) (ghostInfo.getX() * wid);
        int positionYInt = (int) (ghostInfo.getY() * hgt);
        int heightInt = (int) (ghostInfo.getHeight() *hgt);
        // Width follows the drawable's own aspect ratio. A 200x400 intrinsic drawable at height
        // 500 gets width 500*200/400=250, giving bounds (100,400,350,900).
        int widthInt = heightInt*drawableGhost.getIntrinsicWidth()/drawableGhost.getIntrinsicHeight();
        drawableGhost.setBounds(positionXInt,positionYInt,widthInt+positionXInt,heightInt+positionYInt);

        // Maps a 0..1 alpha to the 0..255 range Drawable uses; 0.5 becomes 127 after the int cast
        // truncates.
        drawableGhost.setAlpha((int)(ghostInfo.getAlpha()*255f));
        drawableGhost.draw(comboImage);
        //the next sticker is drawn over the already combined image
        photoBitmap = bitmap;
      }
    } else {
      // With no stickers, the result is just a copy of the rotated photo.
      Canvas comboImage = new Canvas(bitmap);
      comboImage.drawBitmap(photoBitmap, 0f, 0f, null);
    }




    return bitmap;
  }





  public Bitmap rotateImage(Bitmap source, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    // The filter flag smooths the rotated pixels; a 90 or 270 degree angle swaps the output width
    // and height.
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }
  public Bitmap getBitmapFromView(View v) {
    // The view must already be laid out, because Bitmap.createBitmap throws
    // IllegalArgumentException for a zero width or height.
    Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(returnedBitmap);
    v.draw(canvas);
    return returnedBitmap;
  }

  private String saveBitmapToStorage(Bitmap bitmap) {

    // If mkdirs fails, the failure is only logged; opening the file below then throws
    // FileNotFoundException, and the method returns an empty string.
    File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), MyApplication.DEFAULT_DIRECTORY);
    if (! mediaStorageDir.exists()){
      if (! mediaStorageDir.mkdirs()){
        Log.d("MyCameraApp", "failed to create directory");

      }
    }
    // The name has one-second resolution, so two saves in the same second reuse one name, and
    // FileOutputStream overwrites the earlier file.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
    FileOutputStream out = null;
    File image = null;
    String filename = "";
    try {
      image = mediaFile;
      out = new FileOutputStream(mediaFile);
      // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the path
      // is reported.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();


    } catch (FileNotFoundException e) {
      // An empty string tells the listener that nothing was written.
      return filename;
    } catch (IOException e) {
      Log.e("In Saving File", "" + e);
      try {
        out.close();
      } catch (IOException closing) {
      }
      return filename;
    }
    // This is reached only after a successful write, so the returned path always points to a
    // written file.
    filename = image.getAbsolutePath();
    return filename;
  }
  public void setPositionXRatio(float positionXRatio){
    this.positionXRatio = positionXRatio;
  }
  public void setPositionYRatio(float positionYRatio) {
    this.positionYRatio = positionYRatio;
  }

  public interface OnSaveImageListener{
    public void onStartSaving();
    public void onSavingComplete(String filename);
  }
  @Override
  protected void onPreExecute() {

    super.onPreExecute();

    if(onSaveImageListener!= null){
      onSaveImageListener.onStartSaving();
    }


  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);

    // Drops the View reference once saving ends, so the finished task no longer holds onto the UI
    // hierarchy.
    if(view != null){
      view = null;
    }



    if(onSaveImageListener != null){
      onSaveImageListener.onSavingComplete(result);
    }
  }
}
