/*
 * A lance with two modes stored on the stack. Right-click switches modes with an 8-second
 * cooldown, and each hit applies the current mode's effect. The mode is the first float of the
 * custom-model-data component, and isActivated and setActivated are the only code here that reads
 * or writes it. A stack without that component counts as the fire mode.
 */
package net.ixtevik.simplyweapons.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.Level;

public class ElementalLanceItem extends Item {

    public ElementalLanceItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        // The switch and the cooldown happen only on the server.
        if (!level.isClientSide()) {
            // Toggle activation
            setActivated(stack, !isActivated(stack));
            
            player.getCooldowns().addCooldown(stack, 160); // 8 seconds cooldown
        }

        return InteractionResult.SUCCESS;
    }

    private boolean isActivated(ItemStack stack) {
        CustomModelData data = stack.get(DataComponents.CUSTOM_MODEL_DATA);
        // Active only when the component exists, has at least one float, and the first float is
        // exactly 1.0. Any other stack, including a new one with no component, counts as inactive.
        return data != null && !data.floats().isEmpty() && data.floats().get(0) == 1.0f;
    }

    private void setActivated(ItemStack stack, boolean activated) {
        // Replaces the whole component, so any other floats, flags, strings or colours on the
        // stack are dropped.
        stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(
            List.of(activated ? 1.0f : 0.0f),
            List.of(), // Flags
            List.of(), // Strings
            List.of()  // Colors (ARGB)
        ));
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Activated means the frost mode; the inactive default sets the target on fire.
        if (isActivated(stack)) {
            // Cryomantic Lance: 7.5% chance to apply slowness
            if (attacker.getRandom().nextFloat() < 0.075f) {
                // The 7.5% roll, about 3 hits in 40, is made again on each hit; 60 ticks is 3
                // seconds.
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 255)); // Total slowdown for 3s
            }
        } else {
            // Pyromantic Lance: Fire aspect
            // 5 seconds per hit
            target.igniteForSeconds(5.0f);
        }
    }
}
