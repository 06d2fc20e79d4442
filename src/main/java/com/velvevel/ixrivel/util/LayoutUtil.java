/*
 * Scales design sizes to the screen and writes them into views' layout params, margins, padding
 * and text size. The scale is AppGlobals.uiScale times 3. Most setters funnel into
 * applyLayoutWithMargins, which handles views whose parent is a FrameLayout, RelativeLayout or
 * LinearLayout; there, -1 (the value of MATCH_PARENT) means "leave this value alone". setSize and
 * setSizeAndMargins instead take pixel values as given. loadBitmap separately decodes a raw
 * resource with reduced-memory options.
 */
package com.velvevel.ixrivel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通过UI缩放比例将尺寸调整为适合当前分辨率的大小
 */
public class LayoutUtil {

    /**
     * The factor is uiScale times 3, truncated toward zero by the int cast. With uiScale 0.5, a
     * design size of 100 becomes 150 and 1 becomes 1.
     */
    public static int scaleSize(int size) {
        // 根据uiScale的比例，适配对应的size尺寸
        return (int) (AppGlobals.uiScale * size * 3.0F);
    }

    /**
     * Returns the same factor as scaleSize, as a float without truncation.
     */
    public static float getScale() {
        return AppGlobals.uiScale * 3.0F;
    }

    /**
     * Levels 1 to 4 pick fixed design sizes; any other level is taken as a size divided by 3, so
     * level 10 means 30. The result is multiplied by uiScale only, without the factor 3 used by
     * scaleSize, and set in pixels. Level 2 with uiScale 0.5 gives 27 px.
     */
    public static void setTextSizeLevel(TextView tv, int level) {
        int font_size = 0;
        switch (level) {
            case 1:
                font_size = 66;
                break;
            case 2:
                font_size = 54;
                break;
            case 3:
                font_size = 48;
                break;
            case 4:
                font_size = 38;
                break;
            default:
                font_size = level * 3;
                break;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale * font_size);
    }


    /**
     * Passing null margins leaves every margin untouched.
     */
    public static ViewGroup.LayoutParams applyLayout(View view, int width, int height) {
        return   applyLayoutWithMargins(view, width, height, null);
    }

      /**
       * A width or height equal to MATCH_PARENT means "keep the current value", not "match the
       * parent"; any other value, WRAP_CONTENT included, goes through scaleSize. A margin field of
       * -1 is likewise skipped. The view's layout params must be of its parent's type for the
       * casts to hold. For a parent of another type, or no parent, nothing changes and null is
       * returned.
       */
      public static ViewGroup.LayoutParams applyLayoutWithMargins(View view, int width, int height, Margins margins) {

        ViewGroup.MarginLayoutParams layoutParams = null;
        // The three branches differ only in the cast. All three params types extend
        // MarginLayoutParams, so the shared variable can hold each of them.
        if (view.getParent() instanceof FrameLayout) {
            layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = scaleSize(width);
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = scaleSize(height);
            }
            if (margins != null) {
                if (margins.left != -1) layoutParams.leftMargin = scaleSize(margins.left);
                if (margins.top != -1) layoutParams.topMargin = scaleSize(margins.top);
                if (margins.right != -1) layoutParams.rightMargin = scaleSize(margins.right);
                if (margins.bottom != -1) layoutParams.bottomMargin = scaleSize(margins.bottom);
            }
            // Setting the params back and requesting layout makes the new sizes take effect on the
            // next layout pass.
            view.setLayoutParams(layoutParams);
            view.requestLayout();

        } else if (view.getParent() instanceof RelativeLayout) {
            layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = scaleSize(width);
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = scaleSize(height);
            }
            if (margins != null) {
                if (margins.left != -1) layoutParams.leftMargin = scaleSize(margins.left);
                if (margins.top != -1) layoutParams.topMargin = scaleSize(margins.top);
                if (margins.right != -1) layoutParams.rightMargin = scaleSize(margins.right);
                if (margins.bottom != -1) layoutParams.bottomMargin = scaleSize(margins.bottom);
            }
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = scaleSize(width);
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = scaleSize(height);
            }
            if (margins != null) {
                if (margins.left != -1) layoutParams.leftMargin = scaleSize(margins.left);
                if (margins.top != -1) layoutParams.topMargin = scaleSize(margins.top);
                if (margins.right != -1) layoutParams.rightMargin = scaleSize(margins.right);
                if (margins.bottom != -1) layoutParams.bottomMargin = scaleSize(margins.bottom);
            }
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }

            return layoutParams;

    }

    /**
     * Holds margins in design units for applyLayoutWithMargins, where -1 marks a side to leave
     * unchanged. The constructor takes left, top, right, bottom in that order.
     */
    public static class Margins {
        int left;
        int top;
        int right;
        int bottom;

        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }

    /**
     * Passes MATCH_PARENT for both sizes, so only the margins change.
     */
    public static ViewGroup.LayoutParams applyMargins(View view, Margins margins) {
        return applyLayoutWithMargins(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, margins);
    }

    /**
     * Each single-side setter fills the other three sides with -1 so they keep their current
     * values.
     */
    public static ViewGroup.LayoutParams setTopMargin(View view, int margin_top) {
        return applyMargins(view, new Margins(-1, margin_top, -1, -1));
    }


    public static ViewGroup.LayoutParams setLeftMargin(View view, int margin_left) {
        return applyMargins(view, new Margins(margin_left, -1, -1, -1));
    }

    public static ViewGroup.LayoutParams setRightMargin(View view, int margin_right) {
        return applyMargins(view, new Margins(-1, -1, margin_right, -1));
    }

    public static ViewGroup.LayoutParams setBottomMargin(View view, int margin_bottom) {
        return applyMargins(view, new Margins(-1, -1, -1, margin_bottom));
    }


    /**
     * Same as applyMargins with all four sides given, except that the returned params are dropped.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom ) {
         applyMargins(view, new Margins(left, top, right, bottom));
    }


    /**
     * Holds padding in design units. Unlike Margins it has no -1 marker, since applyPadding scales
     * and sets every side.
     */
    public static class Padding {
        int left;
        int top;
        int right;
        int bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }

    public static void applyPadding(View view, Padding padding) {
        view.setPadding(scaleSize(padding.left), scaleSize(padding.top), scaleSize(padding.right), scaleSize(padding.bottom));
    }

    public static  void setPadding(View view, int left, int top, int right, int bottom ) {
        applyPadding(view, new Padding(left, top, right, bottom));
    }



    /**
     * The limit is given in design units and scaled like the other sizes.
     */
    public static void setMaxHeight(ImageView imageView, int maxHeight) {
        imageView.setMaxHeight(LayoutUtil.scaleSize(maxHeight));
    }

    /**
     * Sets both the scaled max height and a square scaled layout size, so the image is bounded to
     * size by size.
     */
    public static void setImageSize (ImageView imageView, int size) {
        setMaxHeight(imageView, size);
        applyLayout(imageView, size, size);
    }

    /**
     * wx and hx are pixels used as given, with no scaling, though MATCH_PARENT still leaves that
     * dimension unchanged. It works with any parent type because it only touches width and height.
     */
    public static void setSize(View view, int wx, int hx) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(wx != ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.width = wx;
        if(hx != ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.height = hx;
        view.setLayoutParams(layoutParams);
        view.requestLayout();

    }

    /**
     * Sizes and margins are pixels set as given, with no scaling. All four margins are written, so
     * -1 here sets a margin of -1 rather than skipping it. margins is dereferenced in every
     * branch, so it must not be null when the parent is one of the three layouts; other parents
     * leave the view unchanged.
     */
    public static void setSizeAndMargins(View view, int width, int height, LayoutUtil.Margins margins  ) {

        FrameLayout.LayoutParams layoutParams = null;
        if (view.getParent() instanceof FrameLayout) {
            layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            }
            layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
            view.setLayoutParams(layoutParams);
            view.requestLayout();

        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams1.width = width;
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams1.height = height;
            }
            layoutParams1.setMargins(margins.left, margins.top, margins.right, margins.bottom);
            view.setLayoutParams(layoutParams1);
            view.requestLayout();

        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams2.width = width;
            }
            if (height != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams2.height = height;
            }
            layoutParams2.setMargins(margins.left, margins.top, margins.right, margins.bottom);
            view.setLayoutParams(layoutParams2);
            view.requestLayout();
        }

    }



    // 以下为各页面所用的简写，数值都是设计尺寸，经 scaleSize 缩放

    /** 宽高相同 */
    public static ViewGroup.LayoutParams scaleSize(View view, int size) {
        // Despite sharing the name of scaleSize(int), this sets a square scaled layout size on the
        // view.
        return applyLayout(view, size, size);
    }

    /** 只设高度 */
    public static ViewGroup.LayoutParams setHeight(View view, int height) {
        // Width is passed as MATCH_PARENT, so only the height is scaled and set.
        return applyLayout(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /** 左右边距相同 */
    public static ViewGroup.LayoutParams setHorizontalMargin(View view, int margin) {
        // Top and bottom are passed as -1 and keep their current values.
        return applyMargins(view, new Margins(margin, -1, margin, -1));
    }

    public static void setPadding(View view, Padding padding) {
        applyPadding(view, padding);
    }

    /** 四边内边距相同 */
    public static void setPadding(View view, int padding) {
        // All four sides get the same design value, each scaled on its own.
        setPadding(view, padding, padding, padding, padding);
    }

    /** 只改上内边距 */
    public static void setTopPadding(View view, int top) {
        // Left, right and bottom keep their current pixel values without being scaled again; only
        // top is converted from design units.
        view.setPadding(view.getPaddingLeft(), scaleSize(top), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 以最省内存的方式读取本地资源的图片
     */
    public static Bitmap loadBitmap(Context context, int resId) {

        BitmapFactory.Options options = new BitmapFactory.Options(); //创建解析图片配置
        options.inPreferredConfig = Bitmap.Config.RGB_565;//用这个可以减少内存
        options.inPurgeable = true; //同时设置才会有效
        options.inInputShareable = true;// 当系统内存不够时候图片自动被回收
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = context.getResources().openRawResource(resId);
            // decodeStream returns null when the data cannot be decoded, and that case is turned
            // into an exception just below.
            bitmap = BitmapFactory.decodeStream(is, null, options);
            if (bitmap == null) {
                throw new FileNotFoundException(resId + "is not find");
            }
        } catch (Exception e) {
            // Any failure, including an unknown resource id or the null decode above, ends in a
            // null result, so callers must check for null.
            bitmap = null;
        } finally {
            // The stream is closed on every path. A failure while closing is ignored and does not
            // change the result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }


}
