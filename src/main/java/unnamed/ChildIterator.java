/*
 * Iterates a MapStore by index and returns entry views, keys or values depending on kind: 0, 1, or
 * anything else. Each next call first checks the map's modCount against the value captured at
 * construction. It then records the returned slot in lastIndex, moves index one past it, and calls
 * advance() so the following call starts from a prepared index.
 */
package unnamed;

import java.util.Iterator;

public final class ChildIterator extends MapIteratorBase implements Iterator, MutableIteratorMarker {
    public final int kind;

    public ChildIterator(MapStore map, int kind) {
        super(0);
        this.kind = kind;
        this.owner = map;
        // lastIndex stays -1 until next() has returned an element.
        this.lastIndex = -1;
        this.expectedModCount = map.modCount;
        // advance() runs once before the first next(), just as it runs after each returned
        // element.
        advance();
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                checkForComodification();
                int i = this.index;
                MapStore map = (MapStore) this.owner;
                // An index at or past map.length means iteration is exhausted.
                // Errors.noSuchElement() is called and null is returned.
                if (i >= map.length) {
                    Errors.noSuchElement();
                    return null;
                }
                this.index = i + 1;
                this.lastIndex = i;
                MapEntryRef entry = new MapEntryRef(map, i);
                advance();
                return entry;
            case 1:
                checkForComodification();
                int i2 = this.index;
                MapStore map2 = (MapStore) this.owner;
                if (i2 >= map2.length) {
                    Errors.noSuchElement();
                    return null;
                }
                this.index = i2 + 1;
                this.lastIndex = i2;
                Object key = map2.keys[i2];
                advance();
                return key;
            default:
                checkForComodification();
                int i3 = this.index;
                MapStore map3 = (MapStore) this.owner;
                if (i3 >= map3.length) {
                    Errors.noSuchElement();
                    return null;
                }
                this.index = i3 + 1;
                this.lastIndex = i3;
                Object[] values = map3.values;
                // values[lastIndex] is the same slot as values[i3], because lastIndex was just set
                // to i3.
                Object value = values[this.lastIndex];
                advance();
                return value;
        }
    }
}
