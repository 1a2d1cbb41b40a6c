// Stand-in for the modeling shell's parsed OCL expression. No served package evaluates OCL on this model, so it
// understands only: true, false, self.Name.size() <op> <integer>, self.Name <op> '<text>' (op: =, <>, <, >), and
// for navigation self.allContainedElements(UML::<Kind>) for Package, Model, Constraint and Class.
package com.bravoria.oclast;

import com.bravoria.rms.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OclExpression implements IOclExpression {
    private static final Pattern SIZE = Pattern.compile("self\\.Name\\.size\\(\\)\\s*(=|<>|<|>)\\s*(-?\\d+)");
    private static final Pattern TEXT = Pattern.compile("self\\.Name\\s*(=|<>|<|>)\\s*'([^']*)'");
    private static final Pattern CONTAINED = Pattern.compile("self\\.allContainedElements\\(UML::(\\w+)\\)");
    private static final Map<String, Integer> KINDS = Map.of("Package", Element.PACKAGE, "Model", Element.MODEL,
            "Constraint", Element.CONSTRAINT, "Class", Element.CLASS);

    private final String text;

    private OclExpression(String text) {
        this.text = text;
    }

    public static OclExpression parse(String text) throws IOException {
        String trimmed = text == null ? "" : text.trim();
        Matcher contained = CONTAINED.matcher(trimmed);
        if (trimmed.equals("true") || trimmed.equals("false") || SIZE.matcher(trimmed).matches()
                || TEXT.matcher(trimmed).matches() || contained.matches() && KINDS.containsKey(contained.group(1))) {
            return new OclExpression(trimmed);
        }
        throw new IOException("Unsupported OCL expression: " + text);
    }

    public boolean evaluate(Element context) throws IOException {
        if (text.equals("true") || text.equals("false")) {
            return Boolean.parseBoolean(text);
        }
        Matcher size = SIZE.matcher(text);
        if (size.matches()) {
            return compare(Integer.compare(context.name.length(), Integer.parseInt(size.group(2))), size.group(1));
        }
        Matcher name = TEXT.matcher(text);
        if (name.matches()) {
            return compare(context.name.compareTo(name.group(2)), name.group(1));
        }
        throw new IOException("Not a boolean OCL expression: " + text);
    }

    public List<Element> navigate(Element context) throws IOException {
        Matcher contained = CONTAINED.matcher(text);
        if (!contained.matches()) {
            throw new IOException("Not a navigation OCL expression: " + text);
        }
        List<Element> result = new ArrayList<>();
        for (Element element : context.descendants()) {
            if (element.kind == KINDS.get(contained.group(1))) {
                result.add(element);
            }
        }
        return result;
    }

    private static boolean compare(int comparison, String operator) {
        switch (operator) {
            case "=": return comparison == 0;
            case "<>": return comparison != 0;
            case "<": return comparison < 0;
            default: return comparison > 0;
        }
    }
}
