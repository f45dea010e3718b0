// Stand-in for Minecraft's TagParser, which cannot be fetched here; parses SNBT through adventure-nbt.
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import net.kyori.adventure.nbt.TagStringIO;

public class TagParser {
    public static CompoundTag m_129359_(String snbt) throws CommandSyntaxException {
        try {
            return new CompoundTag(TagStringIO.get().asCompound(snbt));
        } catch (IOException e) {
            throw new CommandSyntaxException(e.getMessage());
        }
    }
}
