#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar-files, puts their classes on the class path
# (target/classes) and runs aapt once for the app and every library with resources:
# R.java for each package in target/generated-sources/r, binary resources in target/resources.ap_.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aars $t/classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d $t/classes
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
