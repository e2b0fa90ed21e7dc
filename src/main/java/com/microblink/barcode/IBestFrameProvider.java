package com.microblink.barcode;

import androidx.annotation.Nullable;

import com.microblink.barcode.recognition.RecognitionEngine;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;

/**
 * Hands the recognition engine the best frame it has, with what to recognize it with and whom to tell.
 */
public interface IBestFrameProvider {

    @Nullable
    ICameraFrame snapCurrentlyBestFrame();

    RecognizerBundle recognizerBundle();

    RecognitionProcessCallback recognitionProcessCallback();

    @Nullable
    RecognitionEngine.RecognitionCallback recognitionCallback();

    @Nullable
    RecognitionEngine.ErrorCallback errorCallback();
}
