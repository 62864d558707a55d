// Stand-in for ZBar's SymbolSet (the symbols of one scan), written for this project.
package net.sourceforge.zbar;

import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolSet implements Iterable<Symbol> {

    private final List<Symbol> symbols = new ArrayList<>();

    SymbolSet(Result[] results) {
        for (Result result : results) {
            symbols.add(new Symbol(result));
        }
    }

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
