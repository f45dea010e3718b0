// Stand-in for brigadier's CommandSyntaxException (Mojang's command library), which cannot be fetched here; holds only what the mod and the console call.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
