// Stand-in for the modeling shell's command bars: the command manager, its command groups, menus and commands, kept
// as a tree of what was created (guid, id, label).
package com.bravoria.rcsi;

import java.util.ArrayList;
import java.util.List;

public class CommandNode implements IRSCommandManager, IRSCommandGroup, IRSMenu, IRSCommandBar {
    public final IRSGuid guid;
    public final int id;
    public final String label;
    public final boolean command;
    public final List<CommandNode> children = new ArrayList<>();

    public CommandNode(IRSGuid guid, int id, String label, boolean command) {
        this.guid = guid;
        this.id = id;
        this.label = label;
        this.command = command;
    }

    private CommandNode add(IRSGuid guid, int id, String label, boolean command) {
        CommandNode node = new CommandNode(guid, id, label, command);
        children.add(node);
        return node;
    }

    public IRSCommandGroup GetCommandGroup(IRSGuid group, int id) {
        for (CommandNode child : children) {
            if (child.guid.toString().equals(group.toString()) && child.id == id) {
                return child;
            }
        }
        return add(group, id, null, false);
    }

    public IRSMenu CreateMenu(IRSGuid guid, int id, String label, int position, String tooltip, String description) {
        return add(guid, id, label, false);
    }

    public IRSCommandGroup CreateCommandGroup(IRSGuid guid, int id, int position) {
        return add(guid, id, null, false);
    }

    public Object CreateCommand(IRSGuid guid, int id, String label, int position, String tooltip, String description,
                                String status, int icon, Object arguments) {
        return add(guid, id, label, true);
    }

    /** Every command below this node, depth first. */
    public List<CommandNode> commands() {
        List<CommandNode> result = new ArrayList<>();
        for (CommandNode child : children) {
            if (child.command) {
                result.add(child);
            }
            result.addAll(child.commands());
        }
        return result;
    }
}
