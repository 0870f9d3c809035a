/*
 * Describes the client geometry for the Rhyza chestplate as a humanoid model whose body and two
 * arms carry extra cubes. createBodyLayer builds a new mesh on each call, and the layer it returns
 * is baked into the ModelPart root that the constructor takes. copyFromDefault then has each of
 * six inherited part fields take from the matching field of another humanoid model. LAYER_LOCATION
 * names the layer "rhyza_chestplate" in the monsterexpansion namespace with the "main" layer name.
 */
package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class RhyzaChestplateModel<T extends LivingEntity> extends HumanoidModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("monsterexpansion", "rhyza_chestplate"), "main");
	public RhyzaChestplateModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition humanoidMesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
		PartDefinition root = humanoidMesh.m_171576_();
		// The body and both arm parts are declared with empty cube lists; their offsets (body at y
		// 0.7, arms at x -5 and 5 with y 2) only set where the custom children below are placed.
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.7F, 0.0F));
		PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		// The torso shell is 9 wide, 12 tall and 5 deep, spanning x -4.5 to 4.5; with the y offset
		// of 12 its box runs from y 0.5 to 12.5 in the body frame, and it uses a CubeDeformation
		// of 0.125.
		PartDefinition bodyCustom = body.m_171599_("body_custom", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.5F, -11.5F, -2.5F, 9.0F, 12.0F, 5.0F, new CubeDeformation(0.125F)), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
		// body_r1 and body_r3 mirror each other: offsets at x -3 and 3, last pose values 0.8727
		// and -0.8727, and cube x ranges -2 to 12 against -12 to 2 (start plus width 14).
		bodyCustom.m_171599_("body_r1", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171480_().m_171488_(-2.0F, -1.0F, -2.496F, 14.0F, 2.0F, 5.0F, new CubeDeformation(0.251F)).m_171555_(false), PartPose.m_171423_(-3.0F, -8.5F, -0.005F, 0.0F, 0.0F, 0.8727F));
		// body_r2 pairs with body_r4 in the same way, using ±0.3927 and x offsets -3 and 3 at y
		// -11.5, with the same 5 by 2 by 5 box.
		bodyCustom.m_171599_("body_r2", CubeListBuilder.m_171558_().m_171514_(41, 11).m_171488_(-2.5F, -0.95F, -2.495F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-3.0F, -11.5F, -0.005F, 0.0F, 0.0F, 0.3927F));
		bodyCustom.m_171599_("body_r3", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-12.0F, -1.0F, -2.495F, 14.0F, 2.0F, 5.0F, new CubeDeformation(0.251F)), PartPose.m_171423_(3.0F, -8.5F, -0.005F, 0.0F, 0.0F, -0.8727F));
		bodyCustom.m_171599_("body_r4", CubeListBuilder.m_171558_().m_171514_(41, 11).m_171480_().m_171488_(-2.5F, -0.95F, -2.495F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(3.0F, -11.5F, -0.005F, 0.0F, 0.0F, -0.3927F));
		// A small 2 by 2 by 1 piece centred on x 0 at z -2.5, the same depth as the front face of
		// the torso shell.
		bodyCustom.m_171599_("body_r5", CubeListBuilder.m_171558_().m_171514_(31, 24).m_171488_(-1.0F, -1.0F, -0.625F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -4.9F, -2.5F, 0.0F, 0.0F, -0.7854F));
		// Both arm shells are offset 14 down from their arm part; the main 4 by 11 by 4 box runs y
		// -15.5 to -4.5 in this frame, so relative to the arm part it spans -1.5 to 9.5.
		PartDefinition rightArmCustom = rightArm.m_171599_("right_arm_custom", CubeListBuilder.m_171558_().m_171514_(31, 16).m_171488_(-3.75F, -13.0F, -1.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.25F))
			.m_171514_(29, 0).m_171488_(-3.25F, -15.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.25F))
			.m_171514_(0, 45).m_171480_().m_171488_(-2.75F, -9.0F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
			.m_171514_(0, 38).m_171480_().m_171488_(-2.75F, -7.0F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
			.m_171514_(30, 39).m_171480_().m_171488_(-3.75F, -9.5F, -2.5F, 1.0F, 4.0F, 5.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
		// Two overlapping boxes that share the pose value 0.7854 and are placed at x -1, y -15,
		// near the top of the right arm shell.
		rightArmCustom.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(38, 32).m_171488_(-3.0F, -2.5F, -3.0F, 7.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
			.m_171514_(42, 19).m_171488_(-2.5F, -3.5F, -2.5F, 6.0F, 7.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -15.0F, 0.0F, 0.0F, 0.0F, 0.7854F));
		// Mirrors the right arm: the main box covers x -0.75 to 3.25 against -3.25 to 0.75, and
		// the side plate sits at x 2.75 to 3.75 instead of -3.75 to -2.75.
		PartDefinition leftArmCustom = leftArm.m_171599_("left_arm_custom", CubeListBuilder.m_171558_()
			.m_171514_(29, 0).m_171480_().m_171488_(-0.75F, -15.5F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.25F)).m_171555_(false)
			.m_171514_(17, 39).m_171488_(2.75F, -9.5F, -2.5F, 1.0F, 4.0F, 5.0F, new CubeDeformation(0.25F))
			.m_171514_(0, 45).m_171488_(-1.25F, -9.0F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
			.m_171514_(0, 38).m_171488_(-1.25F, -7.0F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
		// Although named body_r6, this child is attached to the left arm custom part, so it moves
		// with the left arm rather than the torso, and the right arm has no matching child.
		leftArmCustom.m_171599_("body_r6", CubeListBuilder.m_171558_().m_171514_(24, 49).m_171488_(2.25F, -1.0F, -2.5F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-2.0F, -12.5F, 0.0F, 0.0F, 0.0F, -0.8727F));
		// A single-box counterpart of right_arm_r1, using the opposite value -0.7854 and an x
		// offset of 1.
		leftArmCustom.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(38, 44).m_171488_(-3.5F, -1.5F, -2.5F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, -15.0F, 0.0F, 0.0F, 0.0F, -0.7854F));
		return LayerDefinition.m_171565_(humanoidMesh, 128, 128);
	}

	/**
	 * The argument must be non-null, since the first field access would throw otherwise; each of
	 * the six fields takes from the same field of the argument, one after another.
	 */
	public void copyFromDefault(HumanoidModel<?> model) {
		this.f_102808_.m_104315_(model.f_102808_);
		this.f_102810_.m_104315_(model.f_102810_);
		this.f_102811_.m_104315_(model.f_102811_);
		this.f_102812_.m_104315_(model.f_102812_);
		this.f_102813_.m_104315_(model.f_102813_);
		this.f_102814_.m_104315_(model.f_102814_);
	}
}
