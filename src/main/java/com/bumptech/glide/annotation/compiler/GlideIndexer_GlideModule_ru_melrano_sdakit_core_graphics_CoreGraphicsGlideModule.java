/*
 * Declares an empty public class; it has no fields, constructors or methods of its own.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_ru_melrano_sdakit_core_graphics_CoreGraphicsGlideModule {
}
