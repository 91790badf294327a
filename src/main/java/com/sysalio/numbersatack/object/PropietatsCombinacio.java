/*
 * Pairs an amount with a map from colour to a list of values, with ways to grow both, merge maps
 * and copy them. Only getCombinacioClone and copia return lists independent of this object. The
 * setters and adders keep or share the lists they are handed.
 */
package com.sysalio.numbersatack.object;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;

public class PropietatsCombinacio {
	private int quantitat;
	private HashMap<Integer, ArrayList<Integer>> combinacio;
	
	@SuppressLint("UseSparseArrays")
	public PropietatsCombinacio() {
		quantitat = 1;
		combinacio = new HashMap<Integer, ArrayList<Integer>>();
	}
	
	public PropietatsCombinacio(int quantitat, HashMap<Integer, ArrayList<Integer>> combinacio) {
		super();
		this.quantitat = quantitat;
		this.combinacio = combinacio;
	}
	
	public int getQuantitat() {
		return quantitat;
	}
	
	public void setQuantitat(int quantitat) {
		this.quantitat = quantitat;
	}
	
	public HashMap<Integer, ArrayList<Integer>> getCombinacio() {
		return combinacio;
	}
	
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, ArrayList<Integer>> getCombinacioClone() {
		HashMap<Integer, ArrayList<Integer>> hash = new HashMap<Integer, ArrayList<Integer>>();
		for (int key : this.combinacio.keySet()){
			@SuppressWarnings("unchecked")
			ArrayList<Integer> array = (ArrayList<Integer>) this.combinacio.get(key).clone();
			hash.put(key, array);
		}
		return hash;
	}
	
	public void setCombinacio(HashMap<Integer, ArrayList<Integer>> combinacio) {
		this.combinacio = combinacio;
	}
	
	public void augmentatQuantitat(int q){
		quantitat+=q;
	}
	
	public void augmentatQuantitat(){
		quantitat++;
	}
	
	public void afegirACombinacio(int color, ArrayList<Integer> valors){
		if (this.combinacio.containsKey(color)){
			this.combinacio.get(color).addAll(valors);
		} else {
			// A new colour stores the caller's list itself, so later changes to that list show up
			// here.
			this.combinacio.put(color, valors);
		}		
	}
	
	public void afegirACombinacio(int color, int valor){
		if (this.combinacio.containsKey(color)){
			this.combinacio.get(color).add(valor);
		} else {
			ArrayList<Integer> array = new ArrayList<Integer>();
			array.add(valor);
			this.combinacio.put(color, array);
		}		
	}
	
	public void afegirACombinacio(HashMap<Integer, ArrayList<Integer>> combinacio1, HashMap<Integer, ArrayList<Integer>> combinacio2) {
		// The HashMap copy is shallow and shares combinacio1's lists. Appending combinacio2's
		// values to an existing colour therefore also grows the list inside combinacio1, and new
		// colours share combinacio2's lists.
		this.combinacio = new HashMap<Integer, ArrayList<Integer>>(combinacio1);
		
		for (int color : combinacio2.keySet()){
			if (this.combinacio.containsKey(color)){
				this.combinacio.get(color).addAll(combinacio2.get(color));
			} else {
				this.combinacio.put(color, combinacio2.get(color));
			}			
		}			
	}
	
	public PropietatsCombinacio copia(){
		return new PropietatsCombinacio(this.getQuantitat(), this.getCombinacioClone());
	}
	
}
