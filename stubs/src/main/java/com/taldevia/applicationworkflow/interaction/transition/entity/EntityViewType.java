// Stand-in for the maker's com.taldevia.applicationworkflow library (not to be had): only the members applicationui calls.
package com.taldevia.applicationworkflow.interaction.transition.entity;

/**
 * the identifiers of the views of an entity, in the "view." form of UIView.ROOT_PAGES
 */
public class EntityViewType {

	private static String view(String anEntityName, String aKind) {
		return "view." + anEntityName.toLowerCase() + "." + aKind;
	}

	private static String view(String anEntityName, String aFieldName, String aKind) {
		return view(anEntityName, aFieldName.toLowerCase() + "." + aKind);
	}

	public static String list(String anEntityName) {
		return view(anEntityName, "list");
	}

	public static String listList(String anEntityName) {
		return view(anEntityName, "list.list");
	}

	public static String listGrid(String anEntityName) {
		return view(anEntityName, "list.grid");
	}

	public static String listTable(String anEntityName) {
		return view(anEntityName, "list.table");
	}

	public static String listTree(String anEntityName) {
		return view(anEntityName, "list.tree");
	}

	public static String create(String anEntityName) {
		return view(anEntityName, "create");
	}

	public static String edit(String anEntityName) {
		return view(anEntityName, "edit");
	}

	public static String display(String anEntityName) {
		return view(anEntityName, "display");
	}

	public static String delete(String anEntityName) {
		return view(anEntityName, "delete");
	}

	public static String childList(String anEntityName, String aFieldName) {
		return view(anEntityName, aFieldName, "child.list");
	}

	public static String childListList(String anEntityName, String aFieldName) {
		return view(anEntityName, aFieldName, "child.list.list");
	}

	public static String childListGrid(String anEntityName, String aFieldName) {
		return view(anEntityName, aFieldName, "child.list.grid");
	}

	public static String childListTable(String anEntityName, String aFieldName) {
		return view(anEntityName, aFieldName, "child.list.table");
	}

	public static String childListTree(String anEntityName, String aFieldName) {
		return view(anEntityName, aFieldName, "child.list.tree");
	}

	public static String createWithFieldName(String anEntityName, String aFieldName) {
		return view(anEntityName, aFieldName, "child.create");
	}
}
