/*
 * Holds camera frame results that are waiting to be processed, keeping only frames sharp enough to
 * pass a blur-score threshold. The outer class delegates every call to one inner implementation,
 * and the constructor always picks the deque-based one. Each implementation guards its collection
 * with a private lock, so the check-then-act steps in enqueue and dequeue run as one unit across
 * threads. With a capacity of one, enqueue never builds a backlog. A new frame either fills the
 * empty slot, replaces a worse-scored frame, or is dropped.
 */
package com.microblink;

import com.microblink.logcat.LogcatManager;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

final class CameraFrameResultsQueue implements CameraFrameQueue<BitmapResult> {

    /**
     * Variant backed by a ConcurrentLinkedQueue; since that type has no tail accessor, it finds
     * the last element by walking an iterator.
     */
    public static final class ConcurrentCameraFrameLinkedQueue implements CameraFrameQueue<BitmapResult> {

        private ConcurrentLinkedQueue<BitmapResult> queue;

        /**
         * Minimum blur score a frame needs to be admitted; it starts at 70 and is read and written
         * outside the lock, relying on the atomic for visibility.
         */
        private AtomicInteger blurScore;

        /**
         * Serializes enqueue, dequeue, clear, isEmpty and size so that an isEmpty check and the
         * following remove or add cannot interleave with another thread.
         */
        private final Object lock;

        private ConcurrentCameraFrameLinkedQueue() {
            queue = new ConcurrentLinkedQueue<>();
            blurScore = new AtomicInteger(70);
            lock = new Object();
        }

        @Override
        public void blurScore(final int score) {
            blurScore.set(score);
        }

        @Override
        public int blurScore() {
            return blurScore.get();
        }

        @Override
        public BitmapResult dequeue() {
            synchronized (lock) {
                // The isEmpty test under the lock keeps remove() from throwing on an empty queue,
                // so callers get null when nothing is waiting.
                return queue.isEmpty() ? null : queue.remove();
            }
        }

        @Override
        public void enqueue(final BitmapResult value) {
            synchronized (lock) {
                try {
                    // A null value throws here; the catch below logs it and the queue stays
                    // unchanged.
                    final int score = value.blurScore();
                    // A TakePictureResult skips the threshold check, but it can still be dropped
                    // below when the slot is taken by a frame with an equal or higher score.
                    if (score >= blurScore() || value instanceof TakePictureResult) {
                        if (queue.isEmpty()) {
                            queue.add(value);
                        } else {
                            // Example: the slot holds a frame scored 80 and a frame scored 90
                            // arrives, so the 80 is removed and the 90 stored; a frame scored 75
                            // instead fails the size check, because one is not below the capacity
                            // of 1.
                            final BitmapResult last = last();
                            if (last != null && score > last.blurScore()) {
                                queue.remove(last);
                                queue.add(value);
                            } else if (queue.size() < MAX_QUEUE_CAPACITY) {
                                queue.add(value);
                            }
                        }
                    }
                } catch (final Exception ex) {
                    LogcatManager.event().exception(() -> ex);
                }
            }
        }

        /**
         * Walks the whole queue and returns its final element, or null when the queue is empty;
         * call it only while holding the lock.
         */
        private BitmapResult last() {
            final Iterator<BitmapResult> iter = queue.iterator();
            BitmapResult item = null;
            while (iter.hasNext()) {
                item = iter.next();
            }

            return item;
        }

        @Override
        public void clear() {
            synchronized (lock) {
                queue.clear();
            }
        }

        @Override
        public boolean isEmpty() {
            synchronized (lock) {
                return queue.isEmpty();
            }
        }

        @Override
        public int size() {
            synchronized (lock) {
                return queue.size();
            }
        }
    }

    /**
     * Deque-backed variant with the same admission rules as the queue variant. It reads and
     * removes the tail directly, and it is the one the outer constructor installs.
     */
    public static final class ConcurrentCameraFrameLinkedDeque implements CameraFrameQueue<BitmapResult> {

        private final ConcurrentLinkedDeque<BitmapResult> queue;

        private final AtomicInteger atomicBlurScore;

        private final Object lock;

        private ConcurrentCameraFrameLinkedDeque() {
            queue = new ConcurrentLinkedDeque<>();
            atomicBlurScore = new AtomicInteger(70);
            lock = new Object();
        }

        @Override
        public void blurScore(final int score) {
            atomicBlurScore.set(score);
        }

        @Override
        public int blurScore() {
            return atomicBlurScore.get();
        }

        @Override
        public BitmapResult dequeue() {
            synchronized (lock) {
                return queue.isEmpty() ? null : queue.remove();
            }
        }

        @Override
        public void enqueue(final BitmapResult value) {
            synchronized (lock) {
                try {
                    final int score = value.blurScore();
                    if (score >= blurScore() || value instanceof TakePictureResult) {
                        if (queue.isEmpty()) {
                            queue.add(value);
                        } else {
                            // getLast() throws on an empty deque, so the isEmpty branch above,
                            // taken under the same lock, keeps this call safe from that case.
                            final BitmapResult last = queue.getLast();
                            if (last != null && score > last.blurScore()) {
                                // removeLast takes off the element just read, since no other
                                // thread can change the deque while the lock is held.
                                queue.removeLast();
                                queue.add(value);
                            } else if (queue.size() < MAX_QUEUE_CAPACITY) {
                                queue.add(value);
                            }
                        }
                    }
                } catch (final Exception ex) {
                    LogcatManager.event().exception(() -> ex);
                }
            }
        }

        @Override
        public void clear() {
            synchronized (lock) {
                queue.clear();
            }
        }

        @Override
        public boolean isEmpty() {
            synchronized (lock) {
                return queue.isEmpty();
            }
        }

        @Override
        public int size() {
            synchronized (lock) {
                return queue.size();
            }
        }
    }

    /**
     * Both variants read this cap, so at most one frame is ever stored at a time.
     */
    private static final int MAX_QUEUE_CAPACITY = 1;

    private CameraFrameQueue<BitmapResult> queue;

    public CameraFrameResultsQueue() {
        queue = new ConcurrentCameraFrameLinkedDeque();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public void blurScore(final int score) {
        queue.blurScore(score);
    }

    @Override
    public int blurScore() {
        return queue.blurScore();
    }

    @Override
    public BitmapResult dequeue() {
        return queue.dequeue();
    }

    @Override
    public void enqueue(final BitmapResult result) {
        queue.enqueue(result);
    }

    @Override
    public String toString() {
        return "CameraFrameResultsQueue{" +
                "queue=" + queue +
                '}';
    }
}
