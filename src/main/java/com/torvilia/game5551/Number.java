/*
 * Holds a secret number of digitCount distinct digits with a nonzero leading digit, and scores
 * guesses against it; generateRandomNumber must run before compareNumbers, which reads numArray.
 */
package com.torvilia.game5551;

import java.util.Random;

public class Number {
	Number(int digitCount){
		this.digitCount = digitCount;
	};
	
	int digitCount;
	private int[] numArray;
	private int randomNumber = 0;
	
	void generateRandomNumber(){
		numArray = new int[digitCount];
		numArray[0] = new Random().nextInt(9)+1;
		for(int i=1; i<digitCount; i++){
			numArray[i] = new Random().nextInt(10);
			for(int j=0; j<i; j++){
				if(numArray[i]==numArray[j]){
					i--;
				}
			}
		}

		for(int i=0; i<digitCount; i++){
			randomNumber = randomNumber*10 + numArray[i];
		}
	}
	
	/**
	 * Returns {same-position matches, other-position matches}: secret 1234 and guess 1325 give {1,
	 * 2}; guessedNum needs at least digitCount entries.
	 */
	int[] compareNumbers(int[] guessedNum){
		int[] resultArray = new int[2];
		for(int i=0; i<digitCount; i++){
			for(int j=0; j<digitCount; j++){
				if(guessedNum[i]==numArray[j]){
					if(i==j){
						resultArray[0]++;
					}
					else{
						resultArray[1]++;
					}
				}
			}
		}
		return resultArray;
	}
}
