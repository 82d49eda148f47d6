/*
 * Summarizes an estimated commission: a buyer type string, plus a total count and a total amount,
 * both as doubles.
 */
package com.cynolor.app.bhs.entity;

/**
 * 预估返利对象
 */
public class PrepareCommission {


    /**
     * buyerType : 0
     * totalCommission : 0
     * totalNum : 385
     */
    public String buyerType;
    public double totalNum;
    public double totalCommission;
}
