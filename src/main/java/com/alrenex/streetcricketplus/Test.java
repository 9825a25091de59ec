/*
 * Builds a TestClass with 3 and calls its add method with 10 and 3.
 */
package com.alrenex.streetcricketplus;

public class Test {

	public void callTestClass(){
		TestClass testClass = new TestClass(3);
		testClass.add(10, 3);
	}
}
