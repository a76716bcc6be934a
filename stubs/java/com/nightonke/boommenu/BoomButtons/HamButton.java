/*
 * Stand-in for the BoomMenuButton library's HamButton, which no registry serves: its Builder makes
 * one wide button of the menu, an image beside a text.
 */
package com.nightonke.boommenu.BoomButtons;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HamButton {
    public static class Builder {
        private int normalImageRes;
        private Rect imageRect = new Rect();
        private Rect imagePadding = new Rect();
        private String normalText;
        private OnBMClickListener listener;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder imageRect(Rect imageRect) {
            this.imageRect = imageRect;
            return this;
        }

        public Builder imagePadding(Rect imagePadding) {
            this.imagePadding = imagePadding;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public View build(final Dialog dialog, final int index) {
            LinearLayout button = new LinearLayout(dialog.getContext());
            button.setGravity(Gravity.CENTER_VERTICAL);
            ImageView image = new ImageView(dialog.getContext());
            image.setImageResource(normalImageRes);
            image.setPadding(imagePadding.left, imagePadding.top, imagePadding.right, imagePadding.bottom);
            // Only the width and height of imageRect are used here, so its left and top offsets
            // are ignored in this stub, whereas the library places the image at those offsets
            // within the button.
            button.addView(image, imageRect.width() + imagePadding.left + imagePadding.right,
                    imageRect.height() + imagePadding.top + imagePadding.bottom);
            TextView text = new TextView(dialog.getContext());
            text.setText(normalText);
            button.addView(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onBoomButtonClick(index);
                }
            });
            return button;
        }
    }
}
