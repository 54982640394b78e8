package com.google.android.play.core.review;

/** Stand-in for Play's in-app review library (not served here): an opaque review-flow token. */
public abstract class ReviewInfo {
}
