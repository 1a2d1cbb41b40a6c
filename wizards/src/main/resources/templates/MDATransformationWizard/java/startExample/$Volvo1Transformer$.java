package $packageName$.startExample;

import java.util.ArrayList;
import java.util.List;

/**
 * The $transformation$ transformation of plug-in $pluginName$: turns the names of the source model's elements into
 * the names of the target's.
 */
public class $Volvo1Transformer$
{
    private String prefix = "$TransformationPrefix$";

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public List transform(List sourceNames)
    {
        List result = new ArrayList();
        for (int i = 0; i < sourceNames.size(); i++)
        {
            result.add(prefix + sourceNames.get(i));
        }
        return result;
    }
}
