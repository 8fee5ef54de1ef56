/*
 * Client renderer that draws the white sprite entity with the vanilla vex model, baked from the
 * vex model layer, using a fixed texture and a shadow radius of 0.3.
 */
package cn.misano.masterofnecromancy.client.renderer;

import cn.misano.masterofnecromancy.entity.WhiteSprite;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.VexModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WhiteSpriteRenderer extends MobRenderer<WhiteSprite, EntityModel<WhiteSprite>> {
    /**
     * Uses the same namespace as MasterOfNecromancy.ID, written out here as a literal, and points
     * at the sprite's texture under the mod's entity textures folder.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("masterofnecromancy", "textures/entity/white_sprite.png");

    public WhiteSpriteRenderer(EntityRendererProvider.Context context) {
        // The vex model is typed for Vex, so it is reused here through a raw cast
        super(context, (EntityModel) new VexModel(context.bakeLayer(ModelLayers.VEX)), 0.3f);
    }

    /**
     * Every sprite instance is given this single texture, whatever its state.
     */
    @Override
    public ResourceLocation getTextureLocation(WhiteSprite entity) {
        return TEXTURE;
    }
}
