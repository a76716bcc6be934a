package com.garbelio.prizebondapppakistan;

//an entry of the bond type list: the same id and name as ParserBondType
public class ParseBondNameId extends ParserBondType {
}
