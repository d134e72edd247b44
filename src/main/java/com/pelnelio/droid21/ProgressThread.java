/*
 * A worker loop that wakes every 100 ms and posts a rising count to the handler. It ends when
 * another thread sets the state to anything other than STATE_RUNNING, or when the thread is
 * interrupted.
 */
package com.pelnelio.droid21;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Counts up while running and sends the count as "total" to the handler; setState(0) stops it.
 */
public class ProgressThread extends Thread {
	public static final int STATE_DONE = 0;
	public static final int STATE_RUNNING = 1;
	private final Handler handler;
	/**
	 * Volatile, so a setState call from another thread is seen by the loop.
	 */
	private volatile int state;
	private int total;

	public ProgressThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// run sets the state itself, so setState(STATE_DONE) only stops the loop once run has
		// started.
		state = STATE_RUNNING;
		total = 0;
		while (state == STATE_RUNNING) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			// The first message carries 1, and each later one carries 1 more.
			b.putInt("total", ++total);
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	public void setState(int state) {
		this.state = state;
	}
}
