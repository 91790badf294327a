package com.sysalio.lib.java;

import java.util.Vector;

public class StringUtil {

	/** Passa cada enter del vector a text, en el mateix ordre */
	public static String[] VectorToString(Vector<Integer> vector) {
		String[] result = new String[vector.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = String.valueOf(vector.get(i));
		}
		return result;
	}
}
