/*
 * Holds an integer offset fixed at construction, zero by default, and offers small helpers that
 * add numbers or pick a string from their inputs.
 */
package com.alrenex.streetcricketplus;

public class TestClass {

	int globalValue;
	
	// constructors
	public TestClass(){
		globalValue = 0;
	}
	
	public TestClass(int value){
		globalValue = value;
	}
	
	
	// methods
	public int add(int a, int b){
		return globalValue+a+b;
	}
	
	// overloading
	private int add(int a, int b, int c){
		return a+b+c;
	}
	
	public String decode(int val){
		String s;
		if(val == 1){
			s = "hello";
		}
		else{
			System.out.println("inga irrukan");
			s="hi";
		}
		
		return s;
	}
	
	public String hello(int a, int b){
		String s;
		// Conditions are tested in order, so a=12, b=25 fails the first and a<5, returning "bye".
		if(a>10 && b<20){
			s="hello";
		}
		else if( a<5)
		{
			s="less than 5";
		}
		else
		{
			s="bye";
		}
		return s;
	}
	
	
}
