package com.welroro.one;

public class XmCommon {
	// Prints the message as one line on standard output
	public static void print(String msg) {
		// This goes straight to System.out, interleaved with all other output there.
		System.out.println(msg);
	}
}
