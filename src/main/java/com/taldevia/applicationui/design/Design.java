/*
 * Lays out a flat list of field names as a table of rows, driven by a design code such as "3C" or
 * "3R". A number followed by C fills that many columns top to bottom, and a number followed by R
 * fills that many rows left to right. designFields parses the code and picks the builder, and
 * columnize transposes an existing table. Each builder first fills every cell with "" and then
 * trims empty trailing cells from each row, so rows can end up with different lengths.
 */
package com.taldevia.applicationui.design;

import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Design
{
	public static final String DEFAULT_FIELD_DESIGN = "1C";
	public static final int PAGE_SIZE = 10;
	public static final int GRID_PAGE_SIZE = 12;
	public static final int WEB_GRID_COLUMNS = 4;
	public static final int MOBILE_GRID_COLUMNS = 2;

	/**
	 * A code ending in neither C nor R throws, and a prefix that is not a number makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public static List<List<String>> designFields(String aDesign, List<String> theFields) throws Exception
	{
		if (aDesign.endsWith("C"))
		{
			return designFieldsAsColumns(Integer.parseInt(aDesign.substring(0, aDesign.length() - 1)), theFields);
		}

		if (aDesign.endsWith("R"))
		{
			return designFieldsAsRows(Integer.parseInt(aDesign.substring(0, aDesign.length() - 1)), theFields);
		}

		throw new Exception("Unparseable design(" + aDesign + ")");
	}

	public static List<List<String>> columnize(List<List<String>> theFields) throws Exception
	{
		// Each inner list of the input becomes one column, and the output has as many rows as the
		// longest input list.
		int limitCols = theFields.size();
		int limitRows = 0;
		for (List<String> line : theFields)
		{
			if (line.size() > limitRows)
			{
				limitRows = line.size();
			}
		}

		List<List<String>> table = new ArrayList<List<String>>();
		for (int i = 0; i < limitRows; ++i)
		{
			List<String> line = new ArrayList<String>();
			for (int j = 0; j < limitCols; ++j)
			{
				line.add("");
			}
			table.add(line);
		}
		for (int i = 0; i < limitRows; ++i)
		{
			for (int j = 0; j < limitCols; ++j)
			{
				// A shorter input list leaves its cell in this row as "".
				if (i >= theFields.get(j).size())
				{
					continue;
				}
				List<String> line = table.get(i);
				line.set(j, theFields.get(j).get(i));
			}
		}
		for (List<String> line : table)
		{
			// Drops trailing empty cells so each row ends at its last filled column.
			while (StringUtil.isEmptyOrNull(line.get(line.size() - 1)))
			{
				line.remove(line.size() - 1);
			}
		}
		return table;
	}

	private static List<List<String>> designFieldsAsColumns(int nbCols, List<String> theFields)
	{
		int limitCols = nbCols;
		// The row count is the ceiling of fields divided by columns: 7 fields in 3 columns give
		// 7/3 = 2 with remainder 1, so 3 rows.
		int limitRows = theFields.size() / nbCols;
		if (theFields.size() % nbCols != 0)
		{
			++limitRows;
		}

		List<List<String>> table = new ArrayList<List<String>>(limitRows);
		for (int i = 0; i < limitRows; ++i)
		{
			List<String> line = new ArrayList<String>(limitCols);
			for (int j = 0; j < limitCols; ++j)
			{
				line.add("");
			}
			table.add(line);
		}

		int colIndex = 0;
		int rowIndex = 0;
		// Fills down each column before moving right: with 3 rows, field1 to field3 go to column
		// 0, field4 to field6 to column 1, and field7 to row 0 of column 2.
		for (String field : theFields)
		{
			table.get(rowIndex).set(colIndex, field);
			++rowIndex;
			if (rowIndex == limitRows)
			{
				++colIndex;
				rowIndex = 0;
			}
		}

		for (List<String> line : table)
		{
			while (StringUtil.isEmptyOrNull(line.get(line.size() - 1)))
			{
				line.remove(line.size() - 1);
			}
		}

		return table;
	}

	private static List<List<String>> designFieldsAsRows(int nbRows, List<String> theFields)
	{
		// The column count is the ceiling of fields divided by rows: 7 fields in 3 rows give 3
		// columns.
		int limitCols = theFields.size() / nbRows;
		if (theFields.size() % nbRows != 0)
		{
			++limitCols;
		}
		int limitRows = nbRows;

		List<List<String>> table = new ArrayList<List<String>>(limitRows);
		for (int i = 0; i < limitRows; ++i)
		{
			List<String> line = new ArrayList<String>(limitCols);
			for (int j = 0; j < limitCols; ++j)
			{
				line.add("");
			}
			table.add(line);
		}

		int colIndex = 0;
		int rowIndex = 0;
		// Fills across each row before moving down: field1 to field3 go to row 0, field4 to field6
		// to row 1, and field7 to column 0 of row 2.
		for (String field : theFields)
		{
			table.get(rowIndex).set(colIndex, field);
			++colIndex;
			if (colIndex == limitCols)
			{
				colIndex = 0;
				++rowIndex;
			}
		}

		// Trailing rows may stay fully empty when there are fewer fields than rows
		for (List<String> line : table)
		{
			while (!line.isEmpty() && StringUtil.isEmptyOrNull(line.get(line.size() - 1)))
			{
				line.remove(line.size() - 1);
			}
		}

		return table;
	}

	/**
	 * Prints the 3C and 3R layouts of seven sample fields, then the 3R layout transposed, with
	 * each row joined by '|'.
	 */
	public static void main(String[] args) throws Exception
	{
		List<String> fields = Arrays.asList(new String[] {
				"field1",
				"field2",
				"field3",
				"field4",
				"field5",
				"field6",
				"field7",
		});

		List<List<String>> design = designFields("3C", fields);
		for (List<String> line : design)
		{
			System.out.println(StringUtil.formatAsString(line, '|'));
		}
		System.out.println("---------------------------");
		design = designFields("3R", fields);
		for (List<String> line : design)
		{
			System.out.println(StringUtil.formatAsString(line, '|'));
		}
		for (List<String> line : columnize(design))
		{
			System.out.println(StringUtil.formatAsString(line, '|'));
		}
	}
}
