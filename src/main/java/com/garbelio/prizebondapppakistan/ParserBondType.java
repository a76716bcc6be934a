package com.garbelio.prizebondapppakistan;

//a prize bond type as the server sends it: its id and its name (the amount)
public class ParserBondType {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
