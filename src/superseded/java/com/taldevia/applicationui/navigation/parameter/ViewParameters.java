/*
 * Implements the typed view-parameter contract on four raw storage operations (get, set and remove
 * a value, and list the names), which subclasses supply along with createData and createEmpty.
 * Each typed setter formats its value as a string and passes it through setString, which removes
 * the parameter instead of storing an empty or null string. Each typed getter reads through
 * getString, which treats missing and empty alike. Nested parameter sets are flattened into one
 * string of URL-encoded values, and on read they are rebuilt into a fresh instance from
 * createEmpty.
 */
package com.taldevia.applicationui.navigation.parameter;

import com.taldevia.datatype.util.converter.BooleanConverter;
import com.taldevia.datatype.util.converter.IntegerConverter;
import com.taldevia.datatype.util.converter.LongConverter;
import com.taldevia.datatype.util.converter.StringCollectionConverter;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewParameters<DATA> implements IViewParameters<DATA>
{
    /**
     * Payload fixed at construction, either passed in by the caller or built by createData; it is
     * never reassigned.
     */
    private final DATA data;

    public ViewParameters(DATA aData)
    {
        data = aData;
    }

    /**
     * createData runs here, before any subclass constructor body, so an override must not depend
     * on the subclass's own instance fields.
     */
    public ViewParameters()
    {
        data = createData();
    }

    @Override
    public DATA getData()
    {
        return data;
    }

    @Override
    public void fill(String anUrl)
    {
        // Splits the string into name/value tokens on '&' and '='. fill itself does no URL
        // decoding, and a null map leaves the parameters untouched.
        Map<String, String> aTokenMap = Util.parseAsStringMap(anUrl, '&', '=');

        if (aTokenMap != null)
        {
            for (String aTokenName : aTokenMap.keySet())
            {
                String aTokenValue = aTokenMap.get(aTokenName);
                // Routed through setString, so a token with an empty value removes any existing
                // parameter of that name rather than storing an empty string.
                setString(aTokenName, aTokenValue);
            }
        }
    }

    /**
     * Called from the no-argument constructor to build the payload.
     */
    protected abstract DATA createData();
    /**
     * Supplies the blank instance that convertToViewParameters fills when a nested parameter set
     * is rebuilt.
     */
    protected abstract IViewParameters<DATA> createEmpty() throws Exception;

    @Override
    public void setNextView(boolean isNextView) throws Exception
    {
        setBoolean(PARAMETER_NEXTVIEW, isNextView);
    }

    @Override
    public boolean isNextView() throws Exception
    {
        // Boolean.FALSE selects the default-value overload, so an absent flag reads as false
        // rather than null; the Boolean result is unboxed for the boolean return.
        return getBoolean(PARAMETER_NEXTVIEW, Boolean.FALSE);
    }

    @Override
    public void setBackUrl(IViewParameters<?> aBackUrl)
    {
        setViewParameters(PARAMETER_BACKURL, aBackUrl);
    }

    @Override
    public IViewParameters<?> getBackUrl() throws Exception
    {
        return getViewParameters(PARAMETER_BACKURL, false);
    }

    @Override
    public boolean isActionBack() throws Exception
    {
        // Calls the two-string equals overload, not Object.equals: the result is true when the
        // action parameter matches "back" according to StringUtil.equals.
        return equals(PARAMETER_ACTION, PARAMETER_ACTION__BACK);
    }

    @Override
    public void setAction(String anAction)
    {
        setString(PARAMETER_ACTION, anAction);
    }

    @Override
    public String getAction() throws Exception
    {
        return getString(PARAMETER_ACTION, false);
    }

    @Override
    public void setViewIdentifier(String aViewIdentifier)
    {
        setString(PARAMETER_VIEWIDENTIFIER, aViewIdentifier);
    }

    @Override
    public String getViewIdentifier() throws Exception
    {
        return getString(PARAMETER_VIEWIDENTIFIER, false);
    }

    @Override
    public boolean hasValue(String aParameterName) throws Exception
    {
        String aValue = getString(aParameterName, false);
        return !Util.isEmptyOrNullString(aValue);
    }
    
    @Override
    public boolean equals(String aParameterName, String aMatchingValue) throws Exception
    {
        String aValue = getString(aParameterName, false);
        return StringUtil.equals(aValue, aMatchingValue);
    }

    @Override
    public void setViewParameters(String aParameterName, IViewParameters<?> aValue)
    {
        // convertToMap URL-encodes each nested value before the map is flattened with '|' and '='.
        // A nested value such as "a|b=c" is therefore stored as "a%7Cb%3Dc" and cannot be mistaken
        // for a separator when getStringMap splits the string again.
        setStringMap(aParameterName, convertToMap(aValue));
    }

    @Override
    public void setStringMap(String aParameterName, Map<String, String> aValue)
    {
        setString(aParameterName, Util.formatMapAsString(aValue, '|', '='));
    }

    @Override
    public void setString(String aParameterName, String aParameterValue)
    {
        // Empty and null are treated alike: the parameter is removed, so the typed setters never
        // store an empty string, and hasValue returns false afterwards.
        if (!Util.isEmptyOrNullString(aParameterValue))
        {
            setParameterValue(aParameterName, aParameterValue);
        }
        else
        {
            removeParameter(aParameterName);
        }
    }

    @Override
    public void setBoolean(String aParameterName, boolean aParameterValue)
    {
        // Explicit boxing is needed here, because passing the primitive would resolve to this same
        // overload and recurse without end.
        setBoolean(aParameterName, Boolean.valueOf(aParameterValue));
    }

    @Override
    public void setBoolean(String aParameterName, Boolean aParameterValue)
    {
        setString(aParameterName, BooleanConverter.getInstance().formatAsString(aParameterValue));
    }

    @Override
    public void setLong(String aParameterName, Long aParameterValue) throws Exception
    {
        setString(aParameterName, LongConverter.getInstance().formatAsString(aParameterValue));
    }

    @Override
	public void setInteger(String aParameterName, Integer aParameterValue) throws Exception
    {
		setString(aParameterName, IntegerConverter.getInstance().formatAsString(aParameterValue));
	}

    @Override
	public void setStringList(String aParameterName, String[] aParameterValue)
    {
		setString(aParameterName, Util.formatStringArrayAsString(aParameterValue, ','));
	}

    @Override
    public void setEntityName(String anEntityName)
    {
        // The name is lower-cased before storage; a null name throws NullPointerException here
        // instead of removing the parameter as setString would.
        setString("entity-name", anEntityName.toLowerCase());
    }

    @Override
    public void setEntityId(Integer anEntityId) throws Exception
    {
        setInteger("entity-id", anEntityId);
    }

    @Override
    public void setFieldName(String aFieldName)
    {
        setString("field-name", aFieldName.toLowerCase());
    }

    @Override
    public String getString(String aParameterName, boolean isMandatory) throws Exception
    {
        // The typed getters below pass their own isMandatory flag into this call. For a mandatory
        // read, an absent value therefore throws "Missing parameter" here, before their own
        // branches run; a non-mandatory read gets null for both missing and empty values.
        String aParameterValue = getParameterValue(aParameterName);

        if (!Util.isEmptyOrNullString(aParameterValue))
        {
            return aParameterValue;
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Missing parameter(" + aParameterName + ")");
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public IViewParameters<DATA> getViewParameters(String aParameterName, boolean isMandatory) throws Exception
    {
        // A non-mandatory missing value gives a null map, which convertToViewParameters turns into
        // a null result.
        return convertToViewParameters(getStringMap(aParameterName, isMandatory));
    }

    @Override
    public Map<String, String> getStringMap(String aParameterName, boolean isMandatory) throws Exception
    {
        String aString = getString(aParameterName, isMandatory);

        if (!Util.isEmptyOrNullString(aString))
        {
            return Util.parseAsStringMap(aString, '|', '=');
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Missing parameter(" + aParameterName + ")");
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public Boolean getBoolean(String aParameterName, Boolean aDefaultValue) throws Exception
    {
        // The literal false selects the isMandatory overload, so an absent value comes back as
        // null and is replaced by aDefaultValue.
        Boolean aValue = getBoolean(aParameterName, false);

        if (aValue != null)
        {
            return aValue;
        }
        else
        {
            return aDefaultValue;
        }
    }

    @Override
    public Boolean getBoolean(String aParameterName, boolean isMandatory) throws Exception
    {
        String aString = getString(aParameterName, isMandatory);

        if (!Util.isEmptyOrNullString(aString))
        {
            return BooleanConverter.getInstance().parseFromString(aString);
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public Long getLong(String aParameterName, boolean isMandatory) throws Exception
    {
        String aString = getString(aParameterName, isMandatory);

        if (!Util.isEmptyOrNullString(aString))
        {
            return LongConverter.getInstance().parseFromString(aString);
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public Integer getInteger(String aParameterName, boolean isMandatory) throws Exception
    {
        String aString = getString(aParameterName, isMandatory);

        if (!Util.isEmptyOrNullString(aString))
        {
            return IntegerConverter.getInstance().parseFromString(aString);
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public String[] getStringList(String aParameterName, boolean isMandatory) throws Exception
    {
        String aString = getString(aParameterName, isMandatory);

        if (!Util.isEmptyOrNullString(aString))
        {
            Collection<String> aFieldNameList = StringCollectionConverter.getInstance().parseFromString(aString);
            // Parsing is delegated to StringCollectionConverter, and the array is sized from the
            // parsed collection with Util.getCollectionLength.
            return aFieldNameList.toArray(new String[Util.getCollectionLength(aFieldNameList)]);
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Invalid value(" + aString + ") for parameter(" + aParameterName + ")");
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public String getEntityName(boolean isMandatory) throws Exception
    {
        String aString = getString("entity-name", isMandatory);

        if (!Util.isEmptyOrNullString(aString))
        {
            return aString;
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Missing parameter(entity-name)");
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public Integer getEntityId(boolean isMandatory) throws Exception
    {
        String aString = getString("entity-id", isMandatory);

        if (!Util.isEmptyOrNullString(aString))
        {
            // setEntityId wrote this value with IntegerConverter, so the same converter parses it
            // back.
            return IntegerConverter.getInstance().parseFromString(aString);
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Missing parameter(entity-id)");
            }
            else
            {
                return null;
            }
        }
    }
    
    @Override
    public String getFieldName(boolean isMandatory) throws Exception
    {
        String aFieldName = getString("field-name", isMandatory);

        // A null check is enough here, because getString already returns null for an empty value.
        if (aFieldName != null)
        {
            return aFieldName;
        }
        else
        {
            if (isMandatory)
            {
                throw new Exception("Missing parameter(field-name)");
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Builds a fresh instance from createEmpty and URL-decodes each value into it, which reverses
     * the encoding done by convertToMap. Values go straight to setParameterValue and bypass
     * setString's empty-value removal. A null map yields null.
     */
    private IViewParameters<DATA> convertToViewParameters(Map<String, String> aValueMap) throws Exception
    {
        if (aValueMap != null)
        {
            IViewParameters<DATA> aViewParameters = createEmpty();

            for (String aParameterName : aValueMap.keySet())
            {
                String aParameterValue = URLDecoder.decode(aValueMap.get(aParameterName));
                aViewParameters.setParameterValue(aParameterName, aParameterValue);
            }

            return aViewParameters;
        }
        else
        {
            return null;
        }
    }

    /**
     * Copies each parameter of the given set into a new HashMap with its value URL-encoded.
     * HashMap iteration order is not fixed, so the order of the flattened string is not fixed
     * either.
     */
    private static <DATA> Map<String, String> convertToMap(IViewParameters<DATA> aViewParameters)
    {
        Map<String, String> aValueMap = new HashMap<>();

        for (String aParameterName : aViewParameters.getParameterNameList())
        {
            aValueMap.put(aParameterName, URLEncoder.encode(aViewParameters.getParameterValue(aParameterName)));
        }

        return aValueMap;
    }

    @Override
    public String toString()
    {
        // Reuses convertToMap, so values print URL-encoded, with ',' and '=' passed as separators
        // instead of the '|' used for nested storage.
        return getClass().getSimpleName() + ":[" + Util.formatMapAsString(convertToMap(this), ',', '=') + "]";
    }
}
