/*
 * Keeps a mode number in c and three untyped slots d, e and f, and each method casts the slots to
 * the types its mode stores there. The modes cover type-variable identity, mask keyframes, image
 * decoding and header sniffing over a buffer, a stream or a file descriptor, a drawable
 * transcoder, a config check, an uploader provider, a call-adapter pair and a registry write. Most
 * constructors pick their own mode, while the four-argument one accepts any mode with any slots.
 * Nothing synchronizes the fields, and a method run against another mode's layout can fail its
 * casts with ClassCastException.
 */
package com.google.common.reflect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import animation.ShapeAnimation;

import app.carousel.keyline.ScrollListener;

import checks.Preconditions;

import app.classloader.KotlinClassFinder;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.engine.h0_2;
import com.bumptech.glide.load.resource.bitmap.w_2;
import com.google.common.collect.ImmutableList;

import config.ConfigValue;

import gif.GifDrawable;

import inject.InstanceProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import load.HeaderParser;
import load.LoadOptions;

import model.Mask;

import ranges.IndexRange;

import retrofit2.d0_2;
import retrofit2.q_2;
import retrofit2.r_2;

import app.dynamic.settings.CallbackAdapter;

import transcode.Transcoder;

import transport.Config;
import transport.ContextModule;
import transport.Scheduler;
import transport.Uploader;

import util.BufferInputStream;
import util.BufferUtils;
import util.SourceInputStream;

/**
 * The field c selects the role, and d, e and f mean different things in each role. Callers must
 * use only the methods that match the mode they built.
 * n_2's library kinds, moved out of it lines unchanged: Guava's type variable (0), Lottie's mask
 * animation (1), Glide's image readers (2-4) and drawable-bytes transcoder (5), Datatransport's
 * config builder and uploader factory (6, 7), Guava's toString value holder (8), an AppLovin adapter
 * (9), a reference-counted registry step (11), kotlin-reflect (13-15) and Retrofit's call adapter
 * (16). No app code creates these kinds; this file stays out of the build (README).
 */
final class n_2LibraryKinds implements Transcoder, InstanceProvider, retrofit2.j_2 {
   /**
    * Set by every constructor. e(), f(), equals, hashCode and toString branch on it, while the
    * other methods ignore it and trust the slots.
    */
   public int c;
   /**
    * The same slot changes role by mode: in mode 3 d is the stream wrapper, while in mode 4 it is
    * the byte-array pool.
    */
   public Object d;
   public Object e;
   public Object f;

   /**
    * Mode 6 starts with all slots null, so c() throws, naming delta, maxAllowedDelay and flags,
    * until all three are filled in.
    */
   public n_2LibraryKinds() {
      this.c = 6;
   }

   /**
    * Sets only the mode; every slot stays null until a delegating constructor or the caller fills
    * it.
    */
   public n_2LibraryKinds(int mode) {
      this.c = mode;
   }

   /**
    * Sets the mode and all three slots as given, with no checks.
    */
   public n_2LibraryKinds(int mode, Object first, Object second, Object third) {
      this.c = mode;
      this.d = first;
      this.e = second;
      this.f = third;
   }

   /**
    * Mode 11 puts the adapter in d and the listener in f, the slots g() casts them from, and
    * leaves e null.
    */
   public n_2LibraryKinds(CallbackAdapter adapter, ScrollListener scrollListener) {
      this(11, adapter, (Object)null, scrollListener);
   }

   /**
    * d holds one ShapeAnimation per mask path and e one opacity per mask, at the same index as in
    * f.
    */
   public n_2LibraryKinds(List masks) {
      this.c = 1;
      // f keeps the caller's list itself rather than a copy, so d and e reflect the masks only as
      // they were at construction.
      this.f = masks;
      this.d = new ArrayList(masks.size());
      this.e = new ArrayList(masks.size());

      // For two masks, d ends with two ShapeAnimations and e with two opacity values, filled in
      // mask order.
      for(int i = 0; i < masks.size(); ++i) {
         ((List)this.d).add(new ShapeAnimation((List)((Mask)masks.get(i)).path.keyframes));
         ((List)this.e).add(((Mask)masks.get(i)).opacity.a());
      }

   }

   public n_2LibraryKinds(kotlin.reflect.jvm.internal.impl.load.kotlin.n_2 jClass, KotlinClassFinder classFinder) {
      // Mode 15 starts with a new empty ConcurrentHashMap in f.
      this(15, jClass, classFinder, new ConcurrentHashMap());
   }

   /**
    * Only argumentRange goes through Preconditions.checkNotNull; methods and
    * boxInlineClassConstructor are stored without a check.
    */
   public n_2LibraryKinds(IndexRange argumentRange, Method[] methods, Method boxInlineClassConstructor) {
      this.c = 13;
      Preconditions.checkNotNull(argumentRange, "argumentRange");
      this.d = argumentRange;
      this.e = methods;
      this.f = boxInlineClassConstructor;
   }

   /**
    * Mode 16: a() returns d, b() uses e as its executor, and f holds the call.
    */
   public n_2LibraryKinds(r_2 call, Type responseType, Executor callbackExecutor) {
      // Delegates to the mode-only constructor, then fills the slots. callbackExecutor is not
      // checked, and b() accepts it being null.
      this(16);
      this.d = responseType;
      this.e = callbackExecutor;
      this.f = call;
   }

   /**
    * outerType is stored without a check, unlike the descriptor and the argument list.
    */
   public n_2LibraryKinds(kotlin.reflect.jvm.internal.impl.descriptors.i_2 classifierDescriptor, List arguments, n_2 outerType) {
      this.c = 14;
      Preconditions.checkNotNull(classifierDescriptor, "classifierDescriptor");
      Preconditions.checkNotNull(arguments, "arguments");
      this.d = classifierDescriptor;
      this.e = arguments;
      this.f = outerType;
   }

   /**
    * The adapter is not used.
    */
   public n_2LibraryKinds(com.applovin.mediation.adapters.a adapter) {
      this(9);
   }

   /**
    * Mode 3 keeps the pool in e, the parsers in f and a wrapper of the stream in d. Only the pool
    * and the parsers are null-checked.
    */
   public n_2LibraryKinds(com.bumptech.glide.load.engine.bitmap_recycle.i_2 byteArrayPool, SourceInputStream stream, List imageHeaderParsers) {
      this.c = 3;
      if (byteArrayPool == null) {
         throw new NullPointerException("Argument must not be null");
      }
      this.e = byteArrayPool;
      if (imageHeaderParsers == null) {
         throw new NullPointerException("Argument must not be null");
      }
      this.f = imageHeaderParsers;
      // Built from the stream and the same pool; e() and f() reach the underlying stream through
      // this wrapper's d field.
      this.d = new com.bumptech.glide.load.data.n_2(stream, byteArrayPool);
   }

   /**
    * Mode 4 uses a different layout: pool in d, parsers in e, descriptor wrapper in f. The default
    * branches of e() and f() rely on it.
    */
   public n_2LibraryKinds(ParcelFileDescriptor parcelFileDescriptor, List parsers, com.bumptech.glide.load.engine.bitmap_recycle.i_2 byteArrayPool) {
      this.c = 4;
      if (byteArrayPool == null) {
         throw new NullPointerException("Argument must not be null");
      }
      this.d = byteArrayPool;
      if (parsers == null) {
         throw new NullPointerException("Argument must not be null");
      }
      this.e = parsers;
      // Unlike mode 3, the wrapper is built from the descriptor alone, without the pool.
      this.f = new com.bumptech.glide.load.data.n_2(parcelFileDescriptor);
   }

   /**
    * A null declaration or name throws NullPointerException before anything else is stored.
    */
   public n_2LibraryKinds(GenericDeclaration genericDeclaration, String name, Type[] bound) {
      this.c = 0;
      // The bound array goes to p_2.a before either null check runs.
      p_2.a(bound, "bound for type variable");
      Objects.requireNonNull(genericDeclaration);
      this.d = genericDeclaration;
      Objects.requireNonNull(name);
      this.e = name;
      this.f = ImmutableList.y(bound);
   }

   /**
    * owner is not stored; only mode 8 is recorded.
    */
   public n_2LibraryKinds(Object owner) {
      this(8);
   }

   /**
    * In mode 16 this is the responseType given to the constructor.
    */
   @Override
   public final Type a() {
      return (Type)this.d;
   }

   /**
    * Without an executor the call is returned unchanged.
    */
   @Override
   public final Object b(d0_2 call) {
      Executor callbackExecutor = (Executor)this.e;
      // Each call with an executor builds a new q_2, so wrapping the same call twice gives two
      // distinct objects.
      return callbackExecutor == null ? call : new q_2(callbackExecutor, call);
   }

   /**
    * Collects every missing value before throwing, so one message names them all. If d and e are
    * null, the message begins "Missing required properties: delta maxAllowedDelay".
    */
   public final ConfigValue c() {
      // Each absent value appends a name with a leading space, so if only e is null the message is
      // "Missing required properties: maxAllowedDelay".
      String missing = "";
      if ((Long)this.d == null) {
         missing = missing + " delta";
      }
      if ((Long)this.e == null) {
         missing += " maxAllowedDelay";
      }
      if ((Set)this.f == null) {
         missing = androidx.activity.a.C(missing, " flags");
      }
      if (missing.isEmpty()) {
         // Reached only when all three are present; the stored values are passed on as they are.
         return new ConfigValue((Long)this.d, (Long)this.e, (Set)this.f);
      }
      throw new IllegalStateException("Missing required properties:" + missing);
   }

   /**
    * Bitmaps go through transcoder e after being wrapped with pool d, and GIFs go straight to
    * transcoder f. Any other drawable yields null.
    */
   @Override
   public final h0_2 d(h0_2 toTranscode, LoadOptions options) {
      // toTranscode.get() must yield a Drawable, and the instanceof tests then choose the route.
      Drawable drawable = (Drawable)toTranscode.get();
      if (drawable instanceof BitmapDrawable) {
         // Only the Bitmap is taken from the drawable and wrapped with the pool in d, so
         // transcoder e never sees the original drawable resource.
         h0_2 bitmapResource = com.bumptech.glide.load.resource.bitmap.d_2.b(((BitmapDrawable)drawable).getBitmap(), (com.bumptech.glide.load.engine.bitmap_recycle.d_2)this.d);
         return ((Transcoder)this.e).d(bitmapResource, options);
      } else if (drawable instanceof GifDrawable) {
         return ((Transcoder)this.f).d(toTranscode, options);
      } else {
         // A null return means no transcoded resource, and callers must allow for it.
         return null;
      }
   }

   /**
    * Mode 2 decodes the buffer in d. Mode 3 resets the stream to its last mark first, so decoding
    * starts over after header reads. Every other mode expects the mode-4 layout.
    */
   public final Bitmap e(BitmapFactory.Options options) throws IOException {
      switch (this.c) {
         case 2:{
            // The buffer passes through BufferUtils.rewind before being wrapped, the same step f()
            // takes before parsing.
            ByteBuffer buf =
                  BufferUtils.rewind((ByteBuffer) this.d);
            return BitmapFactory.decodeStream(new BufferInputStream(buf), null, options);
         }
         case 3:{
            w_2 is =
                  (w_2) ((com.bumptech.glide.load.data.n_2) this.d).d;
            is.reset();
            return BitmapFactory.decodeStream(is, null, options);
         }
         default:
            // The descriptor comes from the wrapper in f through a(), and BitmapFactory decodes
            // straight from it with the caller's options.
            return BitmapFactory.decodeFileDescriptor(
                  ((com.bumptech.glide.load.data.n_2) this.f).a().getFileDescriptor(),
                  null, options);
      }
   }

   /**
    * In mode 0 with l_2.a set, only proxies whose handler is an o_2 can be equal, and the bounds
    * are compared too. Without it, any TypeVariable with the same name and declaration is equal.
    */
   @Override
   public final boolean equals(Object obj) {
      switch(this.c) {
      case 0:{
         if (l_2.a) {
            // Type variables may be represented by proxies; compare their backing instances.
            if (obj == null || !Proxy.isProxyClass(obj.getClass())
                  || !(Proxy.getInvocationHandler(obj) instanceof o_2)) {
               return false;
            }
            // other is the n_2 held by the handler. Its e, d and f are compared as name,
            // declaration and bounds, the same layout as mode 0 here.
            n_2 other = ((o_2)Proxy.getInvocationHandler(obj)).a;
            return ((String)this.e).equals((String)other.e)
                  && ((GenericDeclaration)this.d).equals((GenericDeclaration)other.d)
                  && ((ImmutableList)this.f).equals((ImmutableList)other.f);
         } else if (!(obj instanceof TypeVariable)) {
            return false;
         } else {
            TypeVariable variable = (TypeVariable)obj;
            return ((String)this.e).equals(variable.getName())
                  && ((GenericDeclaration)this.d).equals(variable.getGenericDeclaration());
         }
      }
      default:
         // Other modes fall back to Object identity.
         return super.equals(obj);
      }
   }

   /**
    * Parsers are tried in order and the first result other than UNKNOWN wins. An empty list gives
    * UNKNOWN.
    */
   public final ImageHeaderParser$ImageType f() throws IOException {
      switch (this.c) {
         case 2: {
            // Mode 2 reads the parsers from e and the buffer from d, while mode 3 keeps the
            // parsers in f.
            List parsers =
                  (List) this.e;
            ByteBuffer buf =
                  BufferUtils.rewind((ByteBuffer) this.d);
            return kotlin.reflect.full.a.t(parsers, buf);
         }
         case 3: {
            List parsers =
                  (List) this.f;
            w_2 is =
                  (w_2) ((com.bumptech.glide.load.data.n_2) this.d).d;
            is.reset();
            // The pool from e is passed along with the reset stream.
            return kotlin.reflect.full.a.s(
                  (com.bumptech.glide.load.engine.bitmap_recycle.i_2) this.e, is,
                  parsers);
         }
         default: {
            List parsers =
                  (List) this.e;
            com.bumptech.glide.load.data.n_2
                  rewinder =
                  (com.bumptech.glide.load.data.n_2) this.f;
            com.bumptech.glide.load.engine.bitmap_recycle.i_2
                  byteArrayPool =
                  (com.bumptech.glide.load.engine.bitmap_recycle.i_2) this.d;
            // Each parser gets a fresh stream over the descriptor. Both the normal and the failing
            // path release it and call rewinder.a() before moving on or rethrowing.
            int size = parsers.size();
            int i = 0;
            while (i < size) {
               HeaderParser parser = (HeaderParser) parsers.get(i);
               ImageHeaderParser$ImageType result;
               // is starts null so the catch can tell whether the stream was opened before the
               // failure.
               w_2 is = null;
               try {
                  is = new w_2(
                        new FileInputStream(rewinder.a().getFileDescriptor()),
                        byteArrayPool);
                  result = parser.getType(is);
               }
               catch (Throwable th2) {
                  if (is != null) {
                     is.release();
                  }
                  rewinder.a();
                  throw th2;
               }
               is.release();
               rewinder.a();
               // The stream is already released when this returns, so no stream from the loop
               // stays open, and later parsers are never opened.
               if (result != ImageHeaderParser$ImageType.UNKNOWN) {
                  return result;
               }
               i++;
            }
            // Also reached with an empty list, without opening any stream on the descriptor.
            return ImageHeaderParser$ImageType.UNKNOWN;
         }
      }
   }

   /**
    * If e is null, as with the CallbackAdapter constructor, only the properties map of f is
    * written. d is released in every case.
    */
   public final void g(String str, String builtinFactories, Object providerFactories) {
      ((Map)((ScrollListener)this.f).properties).put(str, builtinFactories);
      Object registry = this.e;
      // A non-null e of another type throws ClassCastException here, after the map in f has
      // already been written and before d is released.
      if ((com.bumptech.glide.g)registry != null) {
         ((com.bumptech.glide.g)registry).a.put(str, providerFactories);
      }
      ((CallbackAdapter)this.d).release();
   }

   @Override
   public final int hashCode() {
      // Hashes only the declaration and name, so it agrees with both forms of equals, neither of
      // which needs the bounds to match for TypeVariable.
      switch(this.c) {
      case 0:{
            // For example, a declaration hashing to 6 and a name hashing to 3 give 6 ^ 3 = 5.
            return ((GenericDeclaration)this.d).hashCode() ^ ((String)this.e).hashCode();
      }

         default:
            return super.hashCode();
      }
   }

   @Override
   public final String toString() {
      switch(this.c) {
      case 0:{
            // Mode 0 prints only the variable name, such as "T", without bounds or declaration.
            return (String)this.e;
      }

         default:
            return super.toString();
      }
   }

   /**
    * d and e must be providers and f a ContextModule. A null context throws instead of being
    * returned.
    */
   @Override
   public final Object zza() {
      // d is asked before e, and the context is checked only after both have run, so a null
      // context still triggers both zza calls first.
      Object scheduler = ((InstanceProvider) this.d).zza();
      Config config = (Config) ((InstanceProvider) this.e).zza();
      Context context = ((ContextModule) this.f).owner.context;
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      // Each call builds a new Uploader; this object caches nothing.
      return new Uploader((Scheduler) scheduler, config, context);
   }

}
