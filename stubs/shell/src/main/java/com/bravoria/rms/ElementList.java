// Stand-in for the modeling shell's element collections (1-based): a fixed list, or a live view of an owner's
// children of one kind that can create new ones.
package com.bravoria.rms;

import com.bravoria.rjcb.ComException;

import java.util.ArrayList;
import java.util.List;

public class ElementList implements IRMSElements, IRMSElementCollection {
    private final List<? extends IRMSElement> fixed;
    private final Element owner;
    private final int kind;

    public ElementList(List<? extends IRMSElement> elements) {
        this.fixed = new ArrayList<>(elements);
        this.owner = null;
        this.kind = 0;
    }

    public ElementList(Element owner, int kind) {
        this.fixed = null;
        this.owner = owner;
        this.kind = kind;
    }

    private List<? extends IRMSElement> items() {
        return fixed != null ? fixed : owner.childrenOfKind(kind);
    }

    public int getCount() {
        return items().size();
    }

    public IRMSElement Item(int index) throws ComException {
        List<? extends IRMSElement> items = items();
        if (index < 1 || index > items.size()) {
            throw new ComException(-2147024809, "Index " + index + " is out of range 1.." + items.size());
        }
        return items.get(index - 1);
    }

    public IRMSElement GetElementAt(short index) throws ComException {
        return Item(index);
    }

    public IRMSElement CreateElementByKindAt(short kind, short position) throws ComException {
        if (owner == null) {
            throw new ComException(-2147467263, "This collection cannot create elements");
        }
        return owner.create(kind, position);
    }
}
