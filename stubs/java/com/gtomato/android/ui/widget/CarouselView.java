// Stand-in for com.gtomato.android.ui.widget.CarouselView: a horizontal RecyclerView that keeps
// its infinite flag and transformer and reports a click on an item view to its
// OnItemClickListener.
package com.gtomato.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtomato.android.ui.transformer.FlatMerryGoRoundTransformer;

public class CarouselView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(CarouselView parent, View view, int position, int adapterPosition);
    }

    private boolean infinite;
    private FlatMerryGoRoundTransformer transformer;
    private OnItemClickListener onItemClickListener;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                child.setOnClickListener(v -> {
                    int adapterPosition = getChildAdapterPosition(v);
                    if (onItemClickListener != null && adapterPosition != NO_POSITION) {
                        onItemClickListener.onItemClick(CarouselView.this, v, adapterPosition, adapterPosition);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                child.setOnClickListener(null);
            }
        });
    }

    public boolean isInfinite() {
        return infinite;
    }

    /**
     * Only stored here; the list never wraps around, unlike the library's infinite mode.
     */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public FlatMerryGoRoundTransformer getTransformer() {
        return transformer;
    }

    /**
     * Only stored here; items stay in a flat row instead of being placed by the transformer as in
     * the library.
     */
    public void setTransformer(FlatMerryGoRoundTransformer transformer) {
        this.transformer = transformer;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
