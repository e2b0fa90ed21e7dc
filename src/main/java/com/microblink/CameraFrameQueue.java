package com.microblink;

import androidx.annotation.Nullable;

/**
 * A queue of frames waiting for the recognizer, with the blur score it last saw.
 */
public interface CameraFrameQueue<T> {

    void blurScore(int score);

    int blurScore();

    @Nullable
    T dequeue();

    void enqueue(T value);

    void clear();

    boolean isEmpty();

    int size();
}
