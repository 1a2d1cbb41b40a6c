// Stand-in for the modeling shell's interface conversion (a COM QueryInterface): the object when it answers for the
// interface, else null. A model element answers only for the interfaces of its kind.
package com.bravoria.rcsi;

import com.bravoria.rms.Element;

public final class Convert {
    private Convert() {
    }

    public static Object to(Class type, Object object) {
        boolean answers = object instanceof Element ? ((Element) object).answers(type) : type.isInstance(object);
        return answers ? object : null;
    }
}
