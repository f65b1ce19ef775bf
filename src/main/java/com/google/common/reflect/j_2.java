/*
 * Bundles several unrelated callbacks into one class whose behaviour is chosen by the integer
 * field c, which each constructor sets. Method i parses a flat list of gradient numbers into a
 * GradientColor, merging separate colour and opacity stops into one set of positions and colours.
 * w and v compute a tab selection indicator's horizontal bounds between two tabs. l, o, s and t
 * switch on c to pick a model loader, a media data source or how a thrown error is handled. q
 * writes a GIF's raw bytes to a file, and n and u open and close file input streams.
 */
package com.google.common.reflect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import anim.AnimUtils;

import animation.KeyframesWrapper;

import com.airbnb.lottie.parser.moshi.JsonReader$Token;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.bitmap.d0_2;
import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.internal.r_2;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.j0;

import executor.ThrowableStrategy;

import gif.GifDrawable;

import gifdecoder.GifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.a0_2;

import load.LoadOptions;
import load.LocationCallback;

import loader.ConverterLoader;
import loader.FileOpener;
import loader.LoaderFactory;
import loader.ModelLoader;
import loader.MultiLoaderFactory;
import loader.PassThroughLoader;
import loader.UriLoader;
import loader.UrlLoader;
import loader.UrlModel;

import manager.ActivityHook;
import manager.Lifecycle;
import manager.LifecycleListener;

import model.Converter;
import model.GradientColor;

import numeric.Interpolation;

import org.json.JSONException;
import org.json.JSONObject;

import parser.ValueParser;

import result.ResultListener;

import tabs.TabView;

import util.BufferUtils;

import value.Keyframe;

public class j_2 implements KeyframesWrapper, ValueParser, LoaderFactory, FileOpener,
      com.bumptech.glide.load.resource.bitmap.o_2, e0_2, LocationCallback, Lifecycle, ActivityHook,
      ThrowableStrategy, RewardItem, j0, ResultListener {
   /**
    * Selects the branch taken in l, o, s, t and the JSON constructor; in i it instead holds the
    * colour stop count, with -1 meaning derive it from the data, and i overwrites it, so a reused
    * instance keeps the count from its first parse.
    */
   public int c;

   public j_2(int mode) {
      c = mode;
   }

   /**
    * getInt and getLong throw JSONException when a key is missing or not numeric, while optInt
    * does not, so only the required keys can fail construction. The values read are discarded.
    */
   public j_2(JSONObject object, int mode) throws JSONException {
      c = mode;
      // Only checks that the fields required for this mode are present.
      if (mode != 5) {
         if (mode != 6) {
            object.getInt("commitmentPaymentsCount");
            object.optInt("subsequentCommitmentPaymentsCount");
            return;
         }
         object.getLong("startTimeMillis");
         object.getLong("endTimeMillis");
         return;
      }
      object.getInt("maximumQuantity");
      object.getInt("remainingQuantity");
   }

   public j_2(int mode, int extra) {
      // Every mode other than 1 is stored as 0.
      this(mode != 1 ? 0 : 1);
   }

   /**
    * Mode 3 matches no case in l, o, s or t, so those methods take their default branches.
    */
   public j_2() {
      this(3);
   }

   /**
    * Only left and right are interpolated by progress through AnimUtils.lerp. Top and bottom are
    * copied from the drawable's current bounds, so the indicator moves horizontally only.
    */
   public void w(
         TabLayout tabLayout, View tabView, View tabNext, float progress, Drawable indicator) {
      // Defines animation positions for the left and right edges of the selection indicator.
      RectF currentIndicator = v(tabLayout, tabView);
      RectF nextIndicator = v(tabLayout, tabNext);

      int left = AnimUtils.lerp(progress, (int) currentIndicator.left, (int) nextIndicator.left);
      int top = indicator.getBounds().top;
      int right = AnimUtils.lerp(progress, (int) currentIndicator.right, (int) nextIndicator.right);
      int bottom = indicator.getBounds().bottom;
      indicator.setBounds(left, top, right, bottom);
   }

   /**
    * For a TabView when tabLayout.G is false, the rectangle is the tab's content size centred on
    * the view. The width is raised to at least what r_2.a returns for 24. Otherwise it is the
    * whole view's bounds.
    */
   public static RectF v(TabLayout tabLayout, View tabView) {
      if (tabView == null) {
         // No animation needed.
         return new RectF();
      }

      int contentWidth;
      int left;
      int right;
      if (!tabLayout.G && tabView instanceof TabView) {
         TabView tabViewContentView = (TabView) tabView;
         contentWidth = tabViewContentView.getContentWidth();
         int contentHeight = tabViewContentView.getContentHeight();
         int minIndicatorWidth =
               (int) r_2.a(
                     24,
                     tabViewContentView.getContext());
         if (contentWidth < minIndicatorWidth) {
            contentWidth = minIndicatorWidth;
         }

         // Here left holds the horizontal centre and right the vertical centre. For getLeft 100,
         // getRight 300 and content width 81, the centre is 200 and the integer halves give 160 to
         // 240.
         left = (tabViewContentView.getLeft() + tabViewContentView.getRight()) / 2;
         right = (tabViewContentView.getTop() + tabViewContentView.getBottom()) / 2;
         int contentLeft = left - contentWidth / 2;
         int contentRight = left + contentWidth / 2;

         int contentTop = right - contentHeight / 2;
         int contentBottom = right + contentHeight / 2;
         return new RectF(contentLeft, contentTop, contentRight, contentBottom);
      } else {
         // The names shift in this branch: contentWidth holds the left edge, left the right edge
         // and right the top edge, which is why the RectF arguments appear reordered.
         contentWidth = tabView.getLeft();
         left = tabView.getRight();
         right = tabView.getTop();
         int bottom = tabView.getBottom();
         return new RectF(contentWidth, right, left, bottom);
      }
   }

   /**
    * Pairs with n, which opens a FileInputStream, and u, which closes it; the caller owns each
    * stream between those calls.
    */
   @Override
   public Class a() {
      return InputStream.class;
   }

   @Override
   public void b(LifecycleListener listener) {}

   @Override
   public void c(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.d_2 pool) {}

   @Override
   public boolean d(float progress) {
      throw new IllegalStateException("not implemented");
   }

   @Override
   public void e(Activity activity) {}

   @Override
   public Keyframe f() {
      throw new IllegalStateException("not implemented");
   }

   @Override
   public EncodeStrategy g(LoadOptions options) {
      // Encodes from the source data, which q supplies by writing the GIF's raw bytes.
      return EncodeStrategy.SOURCE;
   }

   @Override
   public int getAmount() {
      return 1;
   }

   @Override
   public String getType_2() {
      return "";
   }

   @Override
   public boolean h(float progress) {
      return false;
   }

   /**
    * Every number is collected into one list while reader.h() is true. The first c times 4 values
    * are colour stops given as position, red, green, blue in the range 0 to 1. Any values after
    * them are pairs of opacity stop position and opacity.
    */
   @Override
   public Object i(com.airbnb.lottie.parser.moshi.b reader, float scale) {
      ArrayList<Float> values = new ArrayList<>();
      boolean isArray = reader.o() == JsonReader$Token.BEGIN_ARRAY;
      if (isArray) {
         reader.a();
      }
      while (reader.h()) {
         values.add((float) reader.k());
      }
      // Example: [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6]. Setting c to 2
      // overrides whatever count the field held before.
      if (values.size() == 4 && values.get(0) == 1.0F) {
         // A single color stop at position 1 becomes two stops, at 0 and at 1, with the same color.
         values.set(0, 0.0F);
         values.add(1.0F);
         values.add(values.get(1));
         values.add(values.get(2));
         values.add(values.get(3));
         c = 2;
      }
      if (isArray) {
         reader.c();
      }
      // Here the field holds the number of color stops; -1 means it is derived from the data.
      if (c == -1) {
         c = values.size() / 4;
      }
      int colorCount = c;
      float[] positions = new float[colorCount];
      int[] colors = new int[colorCount];
      int index = 0;
      int red = 0;
      int green = 0;
      int colorEnd;
      while (true) {
         // After the loop, colorEnd equals c times 4, which is the index where opacity data
         // begins.
         colorEnd = c * 4;
         if (index >= colorEnd) {
            break;
         }
         int stop = index / 4;
         double value = values.get(index);
         int component = index % 4;
         if (component == 0) {
            if (stop > 0) {
               float previousPosition = positions[stop - 1];
               float position = (float) value;
               // Keeps the stop positions strictly increasing.
               if (previousPosition >= position) {
                  // Example: a previous stop at 0.5 and a read position of 0.5 give 0.51.
                  positions[stop] = position + 0.01F;
               } else {
                  positions[stop] = (float) value;
               }
            } else {
               positions[stop] = (float) value;
            }
         } else if (component == 1) {
            // Channels are scaled and truncated, so 0.5 becomes 127.
            red = (int) (value * 255.0);
         } else if (component == 2) {
            green = (int) (value * 255.0);
         } else if (component == 3) {
            // The colour is built when the blue value arrives, using red and green kept from the
            // same stop's earlier indices. Alpha is fixed at 255 because opacity comes from the
            // separate stops.
            colors[stop] = Color.argb(255, red, green, (int) (value * 255.0));
         }
         index++;
      }
      GradientColor gradient = new GradientColor(positions, colors);
      if (values.size() > colorEnd) {
         // The remaining values are pairs of opacity stop position and opacity.
         int opacityCount = (values.size() - colorEnd) / 2;
         float[] opacityPositions = new float[opacityCount];
         float[] opacities = new float[opacityCount];
         int opacityIndex = 0;
         for (; colorEnd < values.size(); colorEnd++) {
            // colorEnd starts at a multiple of 4, so even absolute indices are positions and odd
            // ones are opacities.
            if (colorEnd % 2 == 0) {
               opacityPositions[opacityIndex] = values.get(colorEnd);
            } else {
               opacities[opacityIndex] = values.get(colorEnd);
               opacityIndex++;
            }
         }
         float[] mergedPositions = gradient.positions;
         // With no colour stops, the opacity positions are used as they are.
         if (mergedPositions.length == 0) {
            mergedPositions = opacityPositions;
         } else if (opacityCount != 0) {
            // Merges both sorted position lists, dropping duplicates.
            int total = mergedPositions.length + opacityCount;
            float[] merged = new float[total];
            int duplicates = 0;
            int colorIndex = 0;
            int opacityStop = 0;
            // NaN marks an exhausted list, and a comparison against NaN is false, so the other
            // list's value is taken. Equal positions are written once and counted. Example: colour
            // [0, 1] with opacity [0, 0.5, 1] fills [0, 0.5, 1, NaN, NaN], and copyOf keeps 5
            // minus 2, which is 3 entries.
            for (int k = 0; k < total; k++) {
               int length = mergedPositions.length;
               float opacityPosition = Float.NaN;
               float colorPosition;
               if (colorIndex < length) {
                  colorPosition = mergedPositions[colorIndex];
               } else {
                  colorPosition = Float.NaN;
               }
               if (opacityStop < opacityCount) {
                  opacityPosition = opacityPositions[opacityStop];
               }
               if (!Float.isNaN(opacityPosition) && !(colorPosition < opacityPosition)) {
                  if (!Float.isNaN(colorPosition) && !(opacityPosition < colorPosition)) {
                     merged[k] = colorPosition;
                     colorIndex++;
                     opacityStop++;
                     duplicates++;
                  } else {
                     merged[k] = opacityPosition;
                     opacityStop++;
                  }
               } else {
                  merged[k] = colorPosition;
                  colorIndex++;
               }
            }
            if (duplicates == 0) {
               mergedPositions = merged;
            } else {
               mergedPositions = Arrays.copyOf(merged, total - duplicates);
            }
         }
         int mergedCount = mergedPositions.length;
         int[] mergedColors = new int[mergedCount];
         for (int k = 0; k < mergedCount; k++) {
            float position = mergedPositions[k];
            // binarySearch needs sorted arrays and returns the index when found, or minus the
            // insertion point minus one when not.
            int colorStopIndex = Arrays.binarySearch(positions, position);
            int opacityStopIndex = Arrays.binarySearch(opacityPositions, position);
            int[] stopColors = gradient.colors;
            if (colorStopIndex >= 0 && opacityStopIndex <= 0) {
               // A color stop: interpolate the opacity at its position.
               int color = stopColors[colorStopIndex];
               int argb;
               findOpacity:
               {
                  // With fewer than two opacity stops, or a position at or before the first one,
                  // the first opacity is used. The scan stops at the first stop at or after the
                  // position, or at the last stop. At or past a stop its exact opacity is used;
                  // otherwise it is interpolated from the previous stop. Example: opacity stops at
                  // 0 and 1 with a position of 0.25 give fraction 0.25.
                  if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                     int j = 1;
                     while (j < opacityCount) {
                        float stopPosition = opacityPositions[j];
                        if (stopPosition < position && j != opacityCount - 1) {
                           j++;
                           continue;
                        }
                        float opacity;
                        if (stopPosition <= position) {
                           opacity = opacities[j];
                        } else {
                           int previous = j - 1;
                           float previousPosition = opacityPositions[previous];
                           opacity = Interpolation.lerp(opacities[previous], opacities[j],
                                 (position - previousPosition) / (stopPosition - previousPosition));
                        }
                        // Alpha is opacity times 255, truncated, and keeps the colour's red, green
                        // and blue.
                        argb = Color.argb((int) (opacity * 255.0F), Color.red(color), Color.green(color),
                              Color.blue(color));
                        break findOpacity;
                     }
                     // Cannot be reached while opacityCount is at least 2, because the continue
                     // condition fails at the last index and the loop breaks.
                     throw new IllegalArgumentException("Unreachable code.");
                  }
                  argb = Color.argb((int) (opacities[0] * 255.0F), Color.red(color), Color.green(color),
                        Color.blue(color));
               }
               mergedColors[k] = argb;
            } else {
               // An opacity stop: interpolate the color at its position.
               if (opacityStopIndex < 0) {
                  // Turns a not-found result into its insertion point. For example, -3 becomes 2,
                  // the first opacity stop after the position.
                  opacityStopIndex++;
                  opacityStopIndex = -opacityStopIndex;
               }
               float opacity = opacities[opacityStopIndex];
               int argb;
               findColor:
               {
                  // With fewer than two colour stops, or a position equal to the first colour
                  // stop, the first stop's colour is returned unchanged.
                  if (stopColors.length >= 2 && position != positions[0]) {
                     int j = 1;
                     while (j < colorCount) {
                        float stopPosition = positions[j];
                        if (stopPosition < position && j != colorCount - 1) {
                           j++;
                           continue;
                        }
                        int previous = j - 1;
                        float previousPosition = positions[previous];
                        // Example: neighbouring stops at 0 and 1 with a position of 0.25 give
                        // fraction 0.25, which a0_2.D applies to each channel.
                        float fraction = (position - previousPosition) / (stopPosition - previousPosition);
                        int endColor = stopColors[j];
                        int startColor = stopColors[previous];
                        argb = Color.argb((int) (opacity * 255.0F),
                              a0_2.D(fraction, Color.red(startColor), Color.red(endColor)),
                              a0_2.D(fraction, Color.green(startColor), Color.green(endColor)),
                              a0_2.D(fraction, Color.blue(startColor), Color.blue(endColor)));
                        break findColor;
                     }
                     throw new IllegalArgumentException("Unreachable code.");
                  }
                  argb = stopColors[0];
               }
               mergedColors[k] = argb;
            }
         }
         // Replaces the colour-only gradient, so the result carries the merged positions.
         gradient = new GradientColor(mergedPositions, mergedColors);
      }
      return gradient;
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public void j(Object result) {}

   /**
    * The listener is started at once when added, and b does nothing when one is removed.
    */
   @Override
   public void k(LifecycleListener listener) {
      listener.onStart();
   }

   @Override
   public ModelLoader l(MultiLoaderFactory factory) {
      // Any mode other than 12, 13 or 15, including the default 3, gets a UrlLoader.
      switch (c) {
         case 12:
            return new ConverterLoader(new Converter(this, 9), 0);
         case 13:
            return new PassThroughLoader(0);
         case 15:
            return new UriLoader(factory.build(Uri.class, ParcelFileDescriptor.class), 0);
         default:
            return new UrlLoader(factory.build(UrlModel.class, InputStream.class));
      }
   }

   @Override
   public float m() {
      return 0.0F;
   }

   @Override
   public Object n(File file) throws FileNotFoundException {
      return new FileInputStream(file);
   }

   @Override
   public void o(MediaExtractor extractor, Object source) throws IOException {
      // In mode 18 the source must be a ByteBuffer, and in every other mode a
      // ParcelFileDescriptor; a mismatch throws ClassCastException at the cast.
      switch (c) {
         case 18: {
            ByteBuffer buffer = (ByteBuffer) source;
            extractor.setDataSource(new d0_2(buffer));
            return;
         }
         default:
            extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
            return;
      }
   }

   @Override
   public void p() {}

   @Override
   public boolean q(Object resource, File file, LoadOptions options) {
      // asReadOnlyBuffer gives its own position and limit, so writing the bytes does not move the
      // decoder's buffer. An IOException is logged and reported as false instead of thrown.
      GifDrawable drawable = (GifDrawable) ((com.bumptech.glide.load.engine.h0_2) resource).get();
      boolean success;
      try {
         BufferUtils.toFile(((GifDecoder) drawable.state.frameLoader.decoder).rawData.asReadOnlyBuffer(), file);
         success = true;
      } catch (IOException e) {
         // Priority 5 is Log.WARN.
         if (Log.isLoggable("GifEncoder", 5)) {
            Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
         }
         success = false;
      }
      return success;
   }

   @Override
   public float r() {
      return 1.0F;
   }

   @Override
   public void s(Throwable e) {
      // Mode 10 swallows the throwable; any other mode rethrows it wrapped in a RuntimeException.
      switch (c) {
         case 10:
            return;
         default:
            throw new RuntimeException("Request threw uncaught throwable", e);
      }
   }

   @Override
   public void t(MediaMetadataRetriever retriever, Object source) {
      // Chooses the data source the same way as o: a ByteBuffer in mode 18, otherwise a
      // ParcelFileDescriptor.
      switch (c) {
         case 18: {
            ByteBuffer buffer = (ByteBuffer) source;
            retriever.setDataSource(new d0_2(buffer));
            return;
         }
         default:
            retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
            return;
      }
   }

   @Override
   public void u(Object stream) throws IOException {
      ((InputStream) stream).close();
   }
}
