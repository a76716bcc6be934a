/*
 * Stand-in for the BoomMenuButton library, which no registry serves: a button that, tapped, shows
 * the buttons added to it (image and text) in a dialog; a tap on one closes it and calls that
 * button's listener with its index. The layout gives the number of pieces (bmb_piecePlaceEnum).
 */
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.HamButton;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends Button {
    public enum PiecePlaceEnum {
        HAM_1, HAM_2, HAM_3, HAM_4;

        public int pieceNumber() {
            return ordinal() + 1;
        }
    }

    private final PiecePlaceEnum piecePlaceEnum;
    private final List<HamButton.Builder> builders = new ArrayList<>();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoomMenuButton);
        piecePlaceEnum = PiecePlaceEnum.values()[a.getInt(R.styleable.BoomMenuButton_bmb_piecePlaceEnum, 0)];
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void addBuilder(HamButton.Builder builder) {
        builders.add(builder);
    }

    private void boom() {
        Dialog dialog = new Dialog(getContext());
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < builders.size(); i++) {
            buttons.addView(builders.get(i).build(dialog, i));
        }
        dialog.setContentView(buttons);
        dialog.show();
    }
}
