/*
 * Holds a case block's case id and keeps it through saving, loading and updates. The id is written
 * under CaseId both in the saved tag and in the update tag, and m_58483_ builds a block entity
 * data packet from this entity. Setting the id on a level whose f_46443_ is false also notifies
 * that level.
 */
package com.obterel.cases.block;

import com.obterel.cases.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CSGOCaseBlockEntity extends BlockEntity {
    private String caseId = "weapon_case";

    public CSGOCaseBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CSGO_CASE_BLOCK_ENTITY.get(), pos, state);
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        // A null argument falls back to weapon_case, so null never becomes the stored id this way.
        this.caseId = caseId != null ? caseId : "weapon_case";
        this.m_6596_();
        // Before a level is attached, only the field changes. Otherwise the level is notified with
        // the unchanged state and flag 3, but only when f_46443_ is false.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("CaseId", this.caseId);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("CaseId")) {
            this.caseId = tag.m_128461_("CaseId");
        } else {
            this.caseId = "weapon_case";
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        tag.m_128359_("CaseId", this.caseId);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
