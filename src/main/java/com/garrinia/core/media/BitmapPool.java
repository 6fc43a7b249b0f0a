/*
 * Keeps a ring of reusable bitmaps of one size and config, addressed by position. A slot's bitmap
 * is created on first use and cleared to transparent each time it is handed out. recycleAll frees
 * every slot, so later getBitmap calls create fresh bitmaps.
 */
package com.garrinia.core.media;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Fixed-size pool of reusable bitmaps of the same size and config,
 * indexed by position modulo the pool capacity.
 */
public class BitmapPool {

    public final Bitmap[] mBitmaps;
    public final Bitmap.Config config;
    public final int capacity, width, height;

    public BitmapPool(int size, int width, int height, Bitmap.Config config) {
        this.capacity = computeCapacity(size);
        this.width = width;
        this.height = height;
        this.config = config;
        mBitmaps = new Bitmap[capacity];
    }

    public final int computeCapacity(int size) {
        // For example, size 3 gives a capacity of 7 slots.
        return size * 2 + 1;
    }

    public final void createBitmapAt(int index) {
        mBitmaps[index] = Bitmap.createBitmap(width, height, config);
    }

    public Bitmap getBitmap(int position) {
        int index = indexOf(position);
        if (mBitmaps[index] == null) {
            createBitmapAt(index);
        }
        mBitmaps[index].eraseColor(Color.TRANSPARENT);
        return mBitmaps[index];
    }

    public final int indexOf(int position) {
        // With capacity 7, positions 2 and 9 share slot 2, so asking for 9 clears the bitmap
        // returned for 2. Position must be non-negative to give a valid index.
        return position % capacity;
    }

    public void recycleAll() {
        for (int i = 0; i < capacity; i++) {
            if (mBitmaps[i] != null) {
                mBitmaps[i].recycle();
                mBitmaps[i] = null;
            }
        }
    }
}
