package com.bumptech.glide;

import android.content.Context;
import android.util.Log;
import androidx.annotation.NonNull;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import java.util.Collections;
import java.util.Set;
import ru.melrano.sdakit.core.graphics.CoreGraphicsGlideModule;

/**
 * The class Glide's annotation processor writes for the app, in its form: Glide finds it by this
 * name and runs the library modules indexed on the class path (the OkHttp integration's and the
 * kit's CoreGraphicsGlideModule, in the processor's order, so the kit's image client is the one
 * that loads URLs). The app has no AppGlideModule of its own, so there are no options to apply.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  public GeneratedAppGlideModuleImpl(Context context) {
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: ru.melrano.sdakit.core.graphics.CoreGraphicsGlideModule");
    }
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    new CoreGraphicsGlideModule().registerComponents(context, glide, registry);
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
