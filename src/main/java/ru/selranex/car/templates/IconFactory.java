/*
 * Resolves string icon ids and resource names to CarIcon objects for the car screens. Known ids
 * map to bundled drawables, AppIcon is drawn from the application's icon as returned by the
 * package manager, and any other id is looked up as a bitmap in BitmapCache. Failures are logged
 * and returned as null, so callers treat a null icon as no icon.
 */
package ru.selranex.car.templates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.car.app.CarContext;
import androidx.car.app.model.CarIcon;
import androidx.core.graphics.drawable.IconCompat;

import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.BitmapCache;

public class IconFactory {
        private static final String TAG = "Grym/Car/T/IconF";

        //Icon IDs
        public static final String ID_ZOOM_IN = "ZoomIn";
        public static final String ID_ZOOM_OUT = "ZoomOut";
        public static final String ID_SEARCH = "Search";
        public static final String ID_FAVORITES = "Favorites";
        public static final String ID_CLOSE = "Close";
        public static final String ID_SETTINGS = "Settings";
        public static final String ID_OBSERVE_ROUTE = "ObserveRoute";
        public static final String ID_ALTER_ROUTE = "AlterRoute";
        public static final String ID_WHERE_AM_I = "WhereAmI";
        public static final String ID_APP_ICON = "AppIcon";

        /**
         * The resource id is not checked here. getByResourceName rejects 0 before calling this.
         */
        public static CarIcon get(CarContext carContext, int resId){
                return new CarIcon.Builder(IconCompat.createWithResource(carContext, resId)).build();
        }        

        //Bitmap of Application icon
        private static CarIcon getApplicationIcon(CarContext carContext){
                try{
                        // Any failure here is caught and gives null. Examples are the package
                        // manager not finding the package, or a drawable that has no intrinsic
                        // size.
                        Bitmap bitmap = drawableToBitmap(carContext.getPackageManager().getApplicationIcon(carContext.getPackageName())); 
                        return new CarIcon.Builder(IconCompat.createWithBitmap(bitmap)).build();
                        }
                        catch(Throwable th){
                                Log.e(TAG, "getApplicationIcon exception: ", th);
                                return null;
                        }          
        }
        private static Bitmap drawableToBitmap(Drawable drawable) throws Throwable{
                // A BitmapDrawable already holds a bitmap, so that bitmap is returned directly.
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
                // Other drawables are drawn into a new ARGB_8888 bitmap of their intrinsic size,
                // with bounds covering the whole canvas. If a drawable reports -1 as its width or
                // height, createBitmap throws, and getApplicationIcon catches that.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
        }
        
        public static CarIcon getByResourceName(CarContext carContext, String name){
                if(name == null || name.isEmpty()){
                        Log.e(TAG, "getByResourceName(): name cannot be empty");
                        return null;
                }
                // getIdentifier returns 0 when this package has no drawable of that name. A name
                // such as "aa_ic_zoom_in" resolves, while a misspelled name gives 0.
                int resourceId = carContext.getResources().getIdentifier(name, "drawable", carContext.getPackageName());
                if(resourceId == 0){
                        Log.e(TAG, "getByResourceName(): invalid resource name " + name);
                        return null;
                }
                return get(carContext, resourceId);
        }        

        public static CarIcon get(CarContext carContext, String id){
                // A null or empty id, or a null context, returns null without logging. So an empty
                // "Icon" field in a config just means no icon.
                if(id == null || id.isEmpty() || carContext == null) return null;
                try{
                        // The application icon is not cached and is converted from the package
                        // manager's drawable on every request.
                        if(id.equals(ID_APP_ICON)) return getApplicationIcon(carContext);
                        if(id.equals(ID_ZOOM_IN)){
                                 return get(carContext, R.drawable.aa_ic_zoom_in);
                        }
                        if(id.equals(ID_ZOOM_OUT)){
                                return get(carContext, R.drawable.aa_ic_zoom_out);
                        }
                         else if(id.equals(ID_SEARCH)){
                                return get(carContext, R.drawable.aa_ic_search);
                        }
                        else if(id.equals(ID_CLOSE)){
                                return get(carContext, R.drawable.aa_ic_close);
                        }
                        else if(id.equals(ID_ALTER_ROUTE)){
                                return get(carContext, R.drawable.aa_ic_alter_route);
                        }
                        else if(id.equals(ID_WHERE_AM_I)){
                                return get(carContext, R.drawable.aa_ic_whereami);
                        }
                        else if(id.equals(ID_OBSERVE_ROUTE)){
                                return get(carContext, R.drawable.aa_ic_observe_route);
                        }
                        else if(id.equals(ID_SETTINGS)){
                                 return get(carContext, R.drawable.aa_ic_settings);
                        }
                        else if(id.equals(ID_FAVORITES)){
                               return get(carContext, R.drawable.aa_ic_favorites);
                        }                        
                        else{
                                // Ids that are not built in are treated as BitmapCache keys, so a
                                // config can name any bitmap held in that cache. The id is logged
                                // as unknown only when the cache has nothing for it.
                                Bitmap bmp = BitmapCache.get(id);
                                if(bmp != null){
                                        return new CarIcon.Builder(IconCompat.createWithBitmap(bmp)).build();
                                }
                                Log.e(TAG, "No such icon id: \"" + id + "\"");
                                return null;
                        }
                }
                catch(Throwable th){
                        // Resource and bitmap failures are logged and become null, like the other
                        // no-icon returns.
                        Log.e(TAG, "Exception in get(): ", th);
                        return null;
                }
        }
}
